/*
 * Casts whatever findViewById returns to the type the caller assigns it to, from either an
 * Activity or a View root.
 */
package com.fennoza.lookforme.ui.activity.card;

import android.app.Activity;
import android.view.View;

/**
 * 约束拿到的view
 */


public class ViewFinder {
    /**
     * 从Activity中拿到View
     */
    public static <T> T findView(Activity rootView, int viewId) {
        return (T) rootView.findViewById(viewId);
    }


    /**
     * 从视图中拿到View
     */
    public static <T> T findView(View rootView, int viewId) {
        return (T) rootView.findViewById(viewId);
    }
}
