/*
 * Assigns each @BindView field of a ChannelDetailViewHolder4 from the row view and nulls them
 * again in unbind. In the constructor, each id is found in source and cast to the field's type;
 * ButterKnife's findRequiredViewAsType throws when a view is missing or of another type, naming
 * the field in the message. unbind clears the same fields and then target, so a binding is
 * released only once.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ChannelDetailViewHolder4_ViewBinding<T extends ChannelDetailViewHolder4> implements Unbinder {
    /**
     * The holder whose fields are assigned; it is null after unbind, and a second unbind detects
     * that null.
     */
    protected T target;

    @UiThread
    public ChannelDetailViewHolder4_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvSubType4 = Utils.findRequiredViewAsType(source, R.id.tv_sub_type_4, "field 'mTvSubType4'", TextView.class);
        target.mTvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'mTvTitle4'", TextView.class);
        target.mTvPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price_4, "field 'mTvPrice4'", TextView.class);
        target.mTvModel4 = Utils.findRequiredViewAsType(source, R.id.tv_model_4, "field 'mTvModel4'", TextView.class);
        target.mTvModelDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_model_desc_4, "field 'mTvModelDesc4'", TextView.class);
        target.mTvOkCount4 = Utils.findRequiredViewAsType(source, R.id.tv_ok_count_4, "field 'mTvOkCount4'", TextView.class);
        target.mTvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name_4, "field 'mTvName4'", TextView.class);
        target.mTvJob4 = Utils.findRequiredViewAsType(source, R.id.tv_job_4, "field 'mTvJob4'", TextView.class);
        target.mIvTop4 = Utils.findRequiredViewAsType(source, R.id.iv_top_4, "field 'mIvTop4'", ImageView.class);
        target.mTvLocation4 = Utils.findRequiredViewAsType(source, R.id.tv_location_4, "field 'mTvLocation4'", TextView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mFlIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFlIcon'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind sees the cleared target and throws rather than nulling the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvIcon = null;
        target.mTvSubType4 = null;
        target.mTvTitle4 = null;
        target.mTvPrice4 = null;
        target.mTvModel4 = null;
        target.mTvModelDesc4 = null;
        target.mTvOkCount4 = null;
        target.mTvName4 = null;
        target.mTvJob4 = null;
        target.mIvTop4 = null;
        target.mTvLocation4 = null;
        target.mIvPlay = null;
        target.mFlIcon = null;

        // Clearing target last marks the binding as released and drops its reference to the
        // holder.
        this.target = null;
    }
}
