package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView 4.1's CustomListener: sets up the caller's own picker layout. */
public interface CustomListener {
    void customLayout(View v);
}
