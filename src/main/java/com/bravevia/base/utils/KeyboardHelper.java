/*
 * Detects the soft keyboard by comparing the decor view's visible frame with the root view's
 * height on each global layout pass, and reports only changes. The constructor enables the helper,
 * so it listens from creation until setEnabled(false) unhooks it from the view tree.
 */
package com.bravevia.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the window's visible height to tell whether the soft keyboard is up, and tells its
 * listeners: onKeyboardChanged(KEYBOARD_SHOWN or KEYBOARD_HIDDEN) on each change, onBeforeDestroy
 * when it is switched off.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final int KEYBOARD_HIDDEN = 0;
    public static final int KEYBOARD_SHOWN = 1;

    public interface Listener {
        void onKeyboardChanged(int code);

        void onBeforeDestroy();
    }

    private final View decorView;
    private final List<Listener> listeners = new ArrayList<>();
    private boolean keyboardVisible;
    private boolean enabled;

    public KeyboardHelper(View decorView) {
        this.decorView = decorView;
        setEnabled(true);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Repeated calls with the same value do nothing, so the layout listener is never added twice
     * and onBeforeDestroy fires once per switch-off.
     */
    public void setEnabled(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Listeners are called on a copy so one may remove itself during its callback.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onBeforeDestroy();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Example: root height 1920 and visible bottom 1100 leave 820 covered, above 1920/6 = 320,
        // so shown; a 120-pixel navigation bar stays under the limit. A zero height before the
        // first layout counts as hidden.
        int height = decorView.getRootView().getHeight();
        // a keyboard covers well over a sixth of the screen; bars alone do not
        boolean shown = height > 0 && height - visible.bottom > height / 6;
        // keyboardVisible starts false, so a first pass with no keyboard sends nothing.
        if (shown != keyboardVisible) {
            keyboardVisible = shown;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardChanged(shown ? KEYBOARD_SHOWN : KEYBOARD_HIDDEN);
            }
        }
    }
}
