package com.tencent.sonic.sdk;

import android.content.Context;

/**
 * Stand-in for VasSonic's SonicRuntime: what the engine needs from the app, its context and a log.
 */
public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public abstract void log(String tag, int level, String message);
}
