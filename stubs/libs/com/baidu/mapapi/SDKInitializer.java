package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's SDKInitializer. The stand-in map needs no engine, so there is nothing to set
 * up.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
