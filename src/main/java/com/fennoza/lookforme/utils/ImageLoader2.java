/*
 * Thin wrappers that load a URL into an ImageView through the app's GlideApp, either as is or
 * circle-cropped; the request is tied to the given context.
 */
package com.fennoza.lookforme.utils;

import android.content.Context;
import android.widget.ImageView;

import com.fennoza.lookforme.config.GlideApp;

/**
 * 图片加载
 */
public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    /**
     * 圆形裁剪（头像）
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).circleCrop().into(imageView);
    }
}
