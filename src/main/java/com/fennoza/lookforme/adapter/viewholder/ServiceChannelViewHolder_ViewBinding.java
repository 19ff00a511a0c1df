/*
 * Wires the name and description TextViews of ServiceChannelViewHolder to their layout ids and
 * clears them on unbind. Each lookup requires the view to exist with the right type, so a layout
 * missing either id fails as soon as the holder binds.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ServiceChannelViewHolder_ViewBinding<T extends ServiceChannelViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceChannelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
        target.mTvChannelDescribe = Utils.findRequiredViewAsType(source, R.id.tv_channel_describe, "field 'mTvChannelDescribe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbind works once: target is nulled at the end, so repeating the call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvChannelName = null;
        target.mTvChannelDescribe = null;

        this.target = null;
    }
}
