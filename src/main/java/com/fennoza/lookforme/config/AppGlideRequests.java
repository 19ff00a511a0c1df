/*
 * Glide RequestManager subclass whose builder methods hand back GlideRequest instead of a plain
 * RequestBuilder. The parent's asBitmap, asGif, asDrawable, asFile, downloadOnly and load paths
 * build their builders through as(Class), which this class routes to as_type, so the casts in the
 * typed methods hold. Each parent load overload forwards to a named load* method that casts the
 * parent's result. setRequestOptions keeps the options held by the manager as AppRequestOptions.
 * The default-option methods return this same manager cast to its own type.
 */
package com.fennoza.lookforme.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppGlideRequests extends RequestManager {
    /**
     * Passes all four collaborators to RequestManager unchanged; the glide and context fields that
     * as_type reads come from this parent.
     */
    public AppGlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates the GlideRequest directly with this manager as its owner, so every builder this
     * class produces ends up here.
     */
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as_type(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Keeps the stored options an AppRequestOptions instance: one already of that type is stored
     * as is, and any other RequestOptions is copied into a fresh AppRequestOptions through apply.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }

    /**
     * The cast holds only because super.asBitmap builds through as(Class), which this class
     * overrides; asGif and asDrawable below rely on the same route.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * The parent load overloads start from asDrawable, so each load* method yields a Drawable
     * request; a null model is handed to the parent as it is.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResource(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadGeneric(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * File requests: asFile, download and downloadOnly all reach as(Class) with File, so the
     * GlideRequest<File> casts are valid.
     */
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * The parent returns this manager itself, so the cast cannot fail; this merges onto the
     * current defaults, whereas setDefaultOptions replaces them.
     */
    @NonNull
    public AppGlideRequests applyDefaultOptions(@NonNull RequestOptions requestOptions) {
        return (AppGlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Replacing the defaults goes through setRequestOptions above, so the stored options end up
     * wrapped as AppRequestOptions.
     */
    @NonNull
    public AppGlideRequests setDefaultOptions(@NonNull RequestOptions requestOptions) {
        return (AppGlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    // 父类方法，转到上面的类型化方法
    @NonNull
    @Override
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // applyDefaultOptions calls super.applyDefaultRequestOptions, so this override does not recurse.
        return applyDefaultOptions(requestOptions);
    }

    @NonNull
    @Override
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // setDefaultOptions calls super.setDefaultRequestOptions, not this method, so there is no recursion.
        return setDefaultOptions(requestOptions);
    }

    /**
     * Raw-typed override that sends every class-based builder request from the parent into
     * as_type.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder as(@NonNull Class aClass) {
        return as_type(aClass);
    }

    /**
     * These load overloads and the other overrides below only forward to the typed methods.
     * Callers using the parent signatures still get a GlideRequest.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return loadFile(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResource(resourceId);
    }

    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return loadUrl(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return loadBytes(model);
    }

    /**
     * As with the other load overloads, a String typed as Object picks this overload over the String one.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object object) {
        return loadGeneric(object);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String object) {
        return loadString(object);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }
}
