package com.fennoza.lookforme.citypicker;

import android.app.Activity;

import com.fennoza.lookforme.citypicker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of the adapter's entries; 确定 hands on the adapter and the chosen position, when
 * there is an entry to choose.
 */
public class OnePickerDialog extends WheelPickerDialog {

    public interface onSelectListener {
        void onSelect(AbstractWheelTextAdapter adapter, int position);
    }

    private final AbstractWheelTextAdapter adapter;

    private final onSelectListener listener;

    public OnePickerDialog(Activity activity, AbstractWheelTextAdapter adapter, onSelectListener listener) {
        super(activity, 1);
        this.adapter = adapter;
        this.listener = listener;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            names.add(String.valueOf(adapter.getItemText(i)));
        }
        fill(wheels[0], names, 0);
    }

    @Override
    protected void onConfirm() {
        if (adapter.getItemsCount() > 0) {
            listener.onSelect(adapter, wheels[0].getValue());
        }
    }
}
