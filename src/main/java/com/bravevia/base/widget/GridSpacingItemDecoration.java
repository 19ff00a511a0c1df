/*
 * Adds even gaps around the items of a RecyclerView grid with spanCount columns. Each item's
 * offsets come from its column, found as position modulo spanCount, so every item is taken to span
 * one column.
 */
package com.bravevia.base.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;//是否需要边缘间距

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;  //当前item为第几列
        if (includeEdge) {  //边缘需要间距
            // With edges, the gaps are split so every cell keeps the same width: spacing 30 with 3
            // columns gives left/right of 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap; every row gets a bottom gap.
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {  //边缘不需要间距
            // Without edges, the outer sides get nothing: spacing 30 with 3 columns gives
            // left/right of 0/20, 10/10 and 20/0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }
}
