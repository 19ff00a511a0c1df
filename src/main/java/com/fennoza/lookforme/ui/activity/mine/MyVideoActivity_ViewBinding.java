/*
 * Binds MyVideoActivity's annotated fields to views in the given layout and routes clicks on the
 * upload, delete and replace views to onViewClicked. The constructor looks up each view by id and
 * casts it to the field's type. It keeps the three clickable views so unbind can detach their
 * listeners. unbind clears the fields, removes the listeners and drops the target, and a second
 * call throws.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class MyVideoActivity_ViewBinding<T extends MyVideoActivity> implements Unbinder {
    protected T target;

    private View uploadVideoView;
    private View deleteView;
    private View replaceView;

    @UiThread
    public MyVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for each clickable lookup, so the same reference is cast into the
        // field, kept for unbind and given its listener.
        View view;
        // If a view is missing from the layout, findRequiredView throws, and the message names the
        // quoted field and method.
        view = Utils.findRequiredView(source, R.id.tv_upload_video, "field 'mTvUploadVideo' and method 'onViewClicked'");
        target.mTvUploadVideo = Utils.castView(view, R.id.tv_upload_video, "field 'mTvUploadVideo'", TextView.class);
        uploadVideoView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the current one has
        // been handled, so a fast double tap does not start two picks or two delete requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFlNoVideo = Utils.findRequiredViewAsType(source, R.id.fl_no_video, "field 'mFlNoVideo'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_replace, "field 'mTvReplace' and method 'onViewClicked'");
        target.mTvReplace = Utils.castView(view, R.id.tv_replace, "field 'mTvReplace'", TextView.class);
        replaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlHasVideo = Utils.findRequiredViewAsType(source, R.id.ll_has_video, "field 'mLlHasVideo'", LinearLayout.class);
        target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
        target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
        target.mLlAlert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'mLlAlert'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, and this check turns a second call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvUploadVideo = null;
        target.mFlNoVideo = null;
        target.mTvDelete = null;
        target.mTvReplace = null;
        target.mLlHasVideo = null;
        target.mIvVideo = null;
        target.mFlVideo = null;
        target.mLlAlert = null;

        // The listeners are removed from the kept views, because the target's own fields were
        // nulled above.
        uploadVideoView.setOnClickListener(null);
        uploadVideoView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        replaceView.setOnClickListener(null);
        replaceView = null;

        this.target = null;
    }
}
