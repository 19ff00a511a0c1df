/*
 * Extends Glide's RequestBuilder so each option method returns GlideRequest, letting calls chain
 * without casts. Each shortcut takes getMutableOptions(), applies one option and stores the result
 * back in requestOptions, so the request is built with it. apply merges a whole RequestOptions and
 * keeps the subtype through a cast.
 */
package com.fennoza.lookforme.config;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * AppGlideRequests 返回的请求，可直接链式设置选项
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so requests come from this package's factory and not from callers.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        // The cast holds because RequestBuilder.apply returns the same builder.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Stored back into requestOptions so the change is part of the request being built; later
        // calls apply on top of it.
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        requestOptions = getMutableOptions().error(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        requestOptions = getMutableOptions().centerCrop();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        // Crops to a circle; combining this with centerCrop on one request keeps the later call's
        // transformation.
        requestOptions = getMutableOptions().circleCrop();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the fade-in when the image appears.
        requestOptions = getMutableOptions().dontAnimate();
        return this;
    }
}
