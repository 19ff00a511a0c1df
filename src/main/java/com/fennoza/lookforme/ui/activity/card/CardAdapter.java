/*
 * An adapter for a StackCardsView that holds CardItem objects. For each position it takes the card
 * view, margins, stack gap and draggability from the item at that index. The list is created on
 * the first non-empty addItems, so the count reads zero until then.
 */
package com.fennoza.lookforme.ui.activity.card;

import android.view.View;
import android.view.ViewGroup;

import com.fennoza.lookforme.widget.stackCardsView.StackCardsView;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends StackCardsView.StackCardsAdapter {

    private List<CardItem> items;

    /**
     * A null or empty list returns without any change notice. Otherwise the new items are appended
     * and the whole stack is told the data changed.
     */
    public void addItems(List<CardItem> newItems) {
        int newSize = newItems == null
                ? 0
                : newItems.size();
        if (newSize == 0) return;
        if (items == null) {
            items = new ArrayList<>(newSize);
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * 移除一项item
     */
    public void removeItem(int position) {
        // Position must be in range and items must already exist. Only this position is reported
        // as removed, rather than the whole data set.
        items.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(convertView, parent);
    }

    @Override
    public int getHorizontalMargin(int position) {
        return items.get(position).horizontalMargin;
    }

    @Override
    public int getVerticalMargin(int position) {
        return items.get(position).verticalMargin;
    }

    @Override
    public boolean isDraggable(int position) {
        return items.get(position).draggable;
    }

    @Override
    public int getStackGap(int position) {
        return items.get(position).stackGap;
    }
}
