/*
 * ListView that always measures itself tall enough for all its items, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FitContentListView extends ListView {

    public FitContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitContentListView(Context context) {
        super(context);
    }

    public FitContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so every item is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(0x1fffffff, MeasureSpec.AT_MOST);
        // Width is measured as the parent asks; only the height bound is replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
