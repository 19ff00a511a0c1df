/*
 * Styles the status bar on Lollipop and later and does nothing on older systems: either a solid
 * colour, or a black tint with the page laid out beneath the bar, optionally pushing one view down
 * by the bar's height.
 */
package com.bravevia.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar, or lets the page draw under it.
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent-status flag would override the colour set below, so it is cleared
            // before the window is told to draw the bar background itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void setTranslucent(Activity activity) {
        // Alpha 0 and no offset view: the bar is fully clear and nothing is padded.
        setTranslucentForImageView(activity, 0, null);
    }

    /**
     * A see-through status bar (alpha 0 to 255 of black) over the page; needOffsetView, when
     * given, is moved down below it.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These layout flags extend the page under the status bar while keeping the existing
        // system UI flags.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        // The tag marks a view already padded, so repeated calls add the bar height only once; a
        // view that already carries any other tag is never padded.
        if (needOffsetView != null && needOffsetView.getTag() == null) {
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
            needOffsetView.setTag(Boolean.TRUE);
        }
    }

    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no such dimension the offset is 0 and the padding stays as it was.
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }
}
