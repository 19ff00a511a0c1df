/*
 * GridView that by default measures to the full height of all its items, for use inside a
 * scrolling parent, and stores that height in its own layout params. setIsFit(false) restores
 * normal measuring. The parent ScrollView reference is only stored and returned here.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ScrollView;

public class FitContentGridView extends GridView {

    private boolean fit = true;
    private ScrollView parentScrollView;

    public FitContentGridView(Context context) {
        super(context);
    }

    public FitContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitContentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollView getParentScrollView() {
        return parentScrollView;
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setIsFit(boolean isFit) {
        fit = isFit;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fit) {
            // A large AT_MOST bound lets the grid report the height of all rows instead of the
            // height the parent offers.
            int expandSpec = MeasureSpec.makeMeasureSpec(0xffffff, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // Writing the measured height into the layout params keeps later layout passes at that
            // size.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
