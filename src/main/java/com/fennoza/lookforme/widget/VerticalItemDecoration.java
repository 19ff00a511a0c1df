/*
 * Gives every RecyclerView item the same spacing, in pixels, above it and to its right.
 */
package com.fennoza.lookforme.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public VerticalItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and bottom keep whatever values outRect already held.
        outRect.top = spacing;
        outRect.right = spacing;
    }


}
