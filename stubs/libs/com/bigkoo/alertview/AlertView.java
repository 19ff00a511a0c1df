package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AlertView (bigkoo): a dialog with an optional title and message, one button per
 * destructive then other item (positions 0, 1, ...) and a cancel button (position -1). The
 * ActionSheet style sits at the bottom of the screen, the Alert style in the middle.
 */
public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    private final Builder builder;
    private final List<String> items = new ArrayList<>();
    private boolean cancelable;
    /**
     * Kept only for the button clicks; unlike the library there is no public dismiss() or
     * isShowing().
     */
    private Dialog dialog;

    private AlertView(Builder builder) {
        this.builder = builder;
        if (builder.destructive != null) {
            items.addAll(Arrays.asList(builder.destructive));
        }
        if (builder.others != null) {
            items.addAll(Arrays.asList(builder.others));
        }
    }

    /** true lets a touch outside the dialog close it. */
    public AlertView setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        return this;
    }

    /**
     * Builds plain platform widgets in a Dialog on each call; the library's styled layout and show
     * and dismiss animations are not reproduced.
     */
    public void show() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addText(root, builder.title, true);
        addText(root, builder.message, false);
        for (int i = 0; i < items.size(); i++) {
            addButton(root, items.get(i), i);
        }
        if (builder.cancel != null) {
            addButton(root, builder.cancel, CANCELPOSITION);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (builder.style == Style.ActionSheet) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void addText(LinearLayout root, String text, boolean bold) {
        if (text != null) {
            TextView view = new TextView(root.getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(30, 30, 30, 30);
            view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
            root.addView(view);
        }
    }

    private void addButton(LinearLayout root, String text, final int position) {
        Button button = new Button(root.getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.listener != null) {
                builder.listener.onItemClick(this, position);
            }
        });
        root.addView(button);
    }

    public static class Builder {
        private Context context;
        private Style style = Style.Alert;
        private String title;
        private String message;
        private String cancel;
        private String[] destructive;
        private String[] others;
        private OnItemClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
