package com.fennoza.lookforme.config;

import com.bumptech.glide.request.RequestOptions;

/**
 * 本应用的 RequestOptions 类型，AppGlideRequests 把默认选项都转成它
 */
public final class AppRequestOptions extends RequestOptions {
}
