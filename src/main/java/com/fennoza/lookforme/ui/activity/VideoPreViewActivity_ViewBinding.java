/*
 * Stores the view with id video_player in VideoPreViewActivity's player field and clears that
 * field again on unbind, which throws if called a second time.
 */
package com.fennoza.lookforme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.fennoza.lookforme.R;

public class VideoPreViewActivity_ViewBinding <T extends VideoPreViewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoPreViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JZVideoPlayerStandard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mVideoPlayer = null;
            this.target = null;
        }
    }
}
