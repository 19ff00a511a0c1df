/*
 * ViewPager whose swiping can be switched off with setNoScroll, and which records the horizontal
 * distance of its latest child scroll check. While paging is off, touch events are neither
 * intercepted nor handled, so they pass to the children. Page changes made in code are not
 * affected.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = false;
    private int lastScrollDx;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public boolean isNoScroll() {
        return noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean canScroll = super.canScroll(v, checkV, dx, x, y);
        // Stores the dx ViewPager passes while checking whether a child can scroll;
        // getLastDistanceX returns it.
        lastScrollDx = dx;
        return canScroll;
    }

    public int getLastDistanceX() {
        return lastScrollDx;
    }
}
