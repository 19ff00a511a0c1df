/*
 * Lazily created singleton whose getters return the latitude and longitude strings that
 * ServiceManager currently holds.
 */
package com.fennoza.lookforme.utils;

import android.app.Activity;

import com.fennoza.lookforme.manger.ServiceManager;

/**
 * 设备当前的定位信息（由定位回调存入 ServiceManager）
 */
public class DeviceInfo {
    private static DeviceInfo sInstance;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized DeviceInfo getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceInfo();
        }
        return sInstance;
    }

    public String getLatitude(Activity activity) {
        return ServiceManager.getLat();
    }

    public String getLongitude(Activity activity) {
        return ServiceManager.getLng();
    }
}
