package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for EasyPopup 1.1 (zyyoona7): on the first show the subclass's initAttributes sets the
 * content layout and options, the PopupWindow is built and initViews runs; showAtAnchorView places
 * it around the anchor (vertical: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
 * horizontal: 0 centre, 1 left, 2 right, 3 align left, 4 align right) and dims the screen behind.
 */
public class EasyPopup {
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;

    public EasyPopup(Context context) {
        this.context = context;
    }

    protected void initAttributes() {
    }

    protected void initViews(View view, EasyPopup popup) {
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        if (popupWindow == null) {
            // The window is built lazily on the first show, so findViewById before then throws a
            // NullPointerException here; EasyPopup builds it in createPopup().
            initAttributes();
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            popupWindow = new PopupWindow(contentView, width, height, focusAndOutsideEnable);
            popupWindow.setOutsideTouchable(focusAndOutsideEnable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            initViews(contentView, this);
        }
        View root = anchor.getRootView();
        contentView.measure(spec(width, root.getWidth()), spec(height, root.getHeight()));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int[] ys = {-(anchor.getHeight() + h) / 2, -(anchor.getHeight() + h), 0, -anchor.getHeight(), -h};
        int[] xs = {(anchor.getWidth() - w) / 2, -w, anchor.getWidth(), 0, anchor.getWidth() - w};
        popupWindow.showAsDropDown(anchor, xs[horizGravity], ys[vertGravity], Gravity.NO_GRAVITY);
        if (backgroundDimEnable && context instanceof Activity) {
            final ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
            ColorDrawable dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            parent.getOverlay().add(dim);
            popupWindow.setOnDismissListener(() -> parent.getOverlay().remove(dim));
        }
    }

    private static int spec(int size, int parentSize) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
