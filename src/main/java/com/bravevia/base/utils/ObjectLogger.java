/*
 * Logs to android.util.Log at info or error level, taking the tag from the object's simple class
 * name or from the caller. The private enabled flag starts true, and no code here changes it.
 */
package com.bravevia.base.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

public class ObjectLogger {
    private static boolean enabled = true;

    private ObjectLogger() {
    }

    public static void info(Object obj, String s) {
        String tag = getTag(obj);
        if (enabled) {
            Log.i(tag, s);
        }
    }

    @NonNull
    private static String getTag(Object obj) {
        // Anonymous classes have an empty simple name, so they get "AnonymityClass". A null obj
        // throws NullPointerException here, before enabled is checked.
        String tag = obj.getClass().getSimpleName();
        if (TextUtils.isEmpty(tag)) {
            tag = "AnonymityClass";
        }
        return tag;
    }

    public static void info(String tag, String s) {
        if (enabled) {
            Log.i(tag, s);
        }
    }

    public static void error(Object obj, String s) {
        String tag = getTag(obj);
        if (enabled) {
            Log.e(tag, s);
        }
    }

    public static void error(String s) {
        String tag = "LogError";
        if (enabled) {
            Log.e(tag, s);
        }
    }
}
