package com.trycatch.mysnackbar;

import android.graphics.Color;

/** Stand-in for TSnackbar's Prompt: the bar's background by kind of message. */
public enum Prompt {
    ERROR(Color.parseColor("#F44336"));

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
