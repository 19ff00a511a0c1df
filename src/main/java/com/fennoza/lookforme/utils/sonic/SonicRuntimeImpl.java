package com.fennoza.lookforme.utils.sonic;

import android.app.Application;
import android.util.Log;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's side of the VasSonic engine: the application context, and logging to logcat.
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Application application) {
        super(application);
    }

    @Override
    public void log(String tag, int level, String message) {
        Log.println(level, tag, message);
    }
}
