package com.fennoza.lookforme.citypicker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class Util {

    /**
     * A spinning-wheel dialog showing msg; theme 0 takes the context's dialog theme.
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int theme) {
        ProgressDialog dialog = new ProgressDialog(context, theme);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
