package com.fennoza.lookforme.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public HorizontalItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    /**
     * Every item, including the first, gets the same left and bottom inset; top and right stay 0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
    }


}
