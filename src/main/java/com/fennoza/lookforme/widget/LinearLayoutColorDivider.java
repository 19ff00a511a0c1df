/*
 * Reserves a gap after each list item and paints that gap in one color: getItemOffsets makes the
 * space and onDraw fills it. Both read the same orientation and size, so the painted strip matches
 * the reserved gap.
 */
package com.fennoza.lookforme.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a solid divider of one color and thickness after every item of a linear list: below each
 * item in a VERTICAL list, to the right of each item in a HORIZONTAL one.
 */
public class LinearLayoutColorDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    private final int size;

    private final int orientation;

    public LinearLayoutColorDivider(Resources resources, int colorRes, int dimenRes, int orientation) {
        paint.setColor(resources.getColor(colorRes));
        // Thickness in whole pixels from the dimension resource.
        size = resources.getDimensionPixelSize(dimenRes);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal; the last item gets the gap
        // too.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, one strip per child.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts after the child's bottom margin and spans the list's padded
                // width; with bottom 100, no margin and size 2 it covers y 100 to 102.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
