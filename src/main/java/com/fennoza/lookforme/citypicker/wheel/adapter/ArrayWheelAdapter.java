/*
 * Presents a list as wheel entries, counting and reading straight from it so later changes to the
 * list show.
 */
package com.fennoza.lookforme.citypicker.wheel.adapter;

import android.content.Context;

import java.util.List;

/**
 * Wheel entries from a list; each shows its item's toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final List<T> items;

    /**
     * The context is not used; the list is kept by reference, not copied.
     */
    public ArrayWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        return String.valueOf(items.get(index));
    }
}
