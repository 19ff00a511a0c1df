package com.fennoza.lookforme.citypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A dialog of side-by-side wheels with 取消/确定; 确定 hands the wheels' choice on through
 * onConfirm().
 */
abstract class WheelPickerDialog extends AlertDialog {

    protected final NumberPicker[] wheels;

    WheelPickerDialog(Context context, int wheelCount) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        wheels = new NumberPicker[wheelCount];
        for (int i = 0; i < wheelCount; i++) {
            wheels[i] = new NumberPicker(context);
            // Entries are chosen by turning the wheel, not typed.
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setView(row);
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> { });
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> onConfirm());
    }

    protected abstract void onConfirm();

    /**
     * Shows names on the wheel with the entry at selected chosen; a negative selected chooses the
     * first. An empty list shows one blank entry.
     */
    static void fill(NumberPicker wheel, List<String> names, int selected) {
        // The old names go first, so the range never outgrows them while it changes.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(names.size() - 1, 0));
        wheel.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        wheel.setValue(Math.max(selected, 0));
    }
}
