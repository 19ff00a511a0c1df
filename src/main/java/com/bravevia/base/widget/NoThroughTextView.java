/*
 * A text view that consumes every touch event it receives, so a touch on it is not handled by the
 * parent or by views behind it.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 文 件 名:  {@link NoThroughTextView}
 */
public class NoThroughTextView extends AppCompatTextView {


    public NoThroughTextView(Context context) {
        super(context);
    }

    public NoThroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoThroughTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture whether or not the view is clickable, and no
        // click or long-click handling from the superclass runs.
        return true;
    }
}
