package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for Android-PickerView 4.1's TimePickerView (year, month and day): a bottom dialog with
 * 取消 and 确定 above three wheels whose values are the year, the month (1-12) and the day, kept
 * within the range and opened on today; 确定 hands the wheels' date to the listener.
 */
public class TimePickerView {
    /**
     * This stub always opens a Dialog, while the library by default adds the picker to the
     * activity's content view and uses a dialog only when it is set up as one.
     */
    private final Dialog dialog;
    private final NumberPicker year, month, day;
    private final Calendar start, end;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar startDate, Calendar endDate) {
        start = startDate != null ? startDate : new GregorianCalendar(1900, 0, 1);
        end = endDate != null ? endDate : new GregorianCalendar(2100, 11, 31);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, bar, "取消");
        TextView submit = button(context, bar, "确定");
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        year = wheel(context, wheels, "年");
        month = wheel(context, wheels, "月");
        day = wheel(context, wheels, "日");
        root.addView(wheels);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        Calendar today = Calendar.getInstance();
        if (today.before(start)) today = start;
        if (today.after(end)) today = end;
        year.setValue(today.get(Calendar.YEAR));
        fit();
        month.setValue(today.get(Calendar.MONTH) + 1);
        fit();
        day.setValue(today.get(Calendar.DAY_OF_MONTH));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year.getValue(), month.getValue() - 1, day.getValue());
            listener.onTimeSelect(chosen.getTime(), v);
            dialog.dismiss();
        });
    }

    private static TextView button(Context context, LinearLayout bar, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(40, 24, 40, 24);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setGravity(bar.getChildCount() == 1 ? Gravity.START : Gravity.END);
        return button;
    }

    private NumberPicker wheel(Context context, LinearLayout wheels, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setFormatter(value -> value + label);
        wheel.setOnValueChangedListener((w, old, value) -> fit());
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Keeps the month and day wheels within the range and the chosen month's days. */
    private void fit() {
        int y = year.getValue();
        boolean first = y == start.get(Calendar.YEAR), last = y == end.get(Calendar.YEAR);
        month.setMinValue(first ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(last ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        day.setMinValue(first && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(last && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
