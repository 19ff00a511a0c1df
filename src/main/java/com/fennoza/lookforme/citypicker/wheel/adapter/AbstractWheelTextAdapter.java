package com.fennoza.lookforme.citypicker.wheel.adapter;

/**
 * Entries of a picker wheel, each shown as text.
 */
public abstract class AbstractWheelTextAdapter {

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
