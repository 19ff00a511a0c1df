package com.trycatch.mysnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TSnackbar (trycatch): a message bar laid over the given view group, at its top
 * (appearDirection 0) or bottom, removed after the duration (-2 stays, -1 short, 0 long, else ms).
 */
public class TSnackbar {
    private final ViewGroup parent;
    private final TextView view;
    private final int duration;
    private final int appearDirection;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        this.parent = parent;
        this.duration = duration;
        this.appearDirection = appearDirection;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setPadding(40, 30, 40, 30);
    }

    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        // The given view itself, when it is a ViewGroup, or else its root view, hosts the bar;
        // Android's Snackbar, which TSnackbar follows, walks up to a CoordinatorLayout or the
        // content frame instead.
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getRootView();
        return new TSnackbar(parent, text, duration, appearDirection);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt.backgroundColor);
        return this;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                appearDirection == 0 ? Gravity.TOP : Gravity.BOTTOM));
        if (duration != -2) {
            view.postDelayed(() -> parent.removeView(view), duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
        }
    }
}
