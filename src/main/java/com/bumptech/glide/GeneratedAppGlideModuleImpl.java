package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.fennoza.lookforme.config.AppGlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app (Glide looks it up by this name at
 * start): every request manager Glide hands out is the app's AppGlideRequests, which GlideApp
 * returns.
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new AppGlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
