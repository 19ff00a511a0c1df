/*
 * Hands out the app's request manager by casting what Glide.with returns to AppGlideRequests.
 */
package com.fennoza.lookforme.config;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 入口：返回本应用的 AppGlideRequests（由 GeneratedAppGlideModuleImpl 的工厂创建）
 */
public final class GlideApp {

    public static AppGlideRequests with(Context context) {
        return (AppGlideRequests) Glide.with(context);
    }
}
