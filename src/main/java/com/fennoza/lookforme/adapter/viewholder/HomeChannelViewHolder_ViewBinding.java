/*
 * Connects a HomeChannelViewHolder to its layout. The constructor finds each id under the source
 * view, casts it to TextView and stores it on the target. unbind clears those fields and the
 * target reference so the views can be released.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class HomeChannelViewHolder_ViewBinding<T extends HomeChannelViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeChannelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
        target.mTvChannelDescribe = Utils.findRequiredViewAsType(source, R.id.tv_channel_describe, "field 'mTvChannelDescribe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A binding can be cleared only once; a second unbind throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvChannelName = null;
        target.mTvChannelDescribe = null;

        this.target = null;
    }
}
