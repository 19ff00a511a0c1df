/*
 * Assigns each @BindView field of a ChannelDetailViewHolder3 from the row view and clears them in
 * unbind. The constructor looks up every view id in source and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws when a view is missing or of another type, naming
 * the field. unbind nulls the same fields and then target, so a second call is refused.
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

public class ChannelDetailViewHolder3_ViewBinding<T extends ChannelDetailViewHolder3> implements Unbinder {
    /**
     * The holder being populated; it becomes null after unbind, which is the state the repeat-call
     * check tests.
     */
    protected T target;

    @UiThread
    public ChannelDetailViewHolder3_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'mTvName3'", TextView.class);
        target.mTvHeight3 = Utils.findRequiredViewAsType(source, R.id.tv_height_3, "field 'mTvHeight3'", TextView.class);
        target.mTvAge3 = Utils.findRequiredViewAsType(source, R.id.tv_age_3, "field 'mTvAge3'", TextView.class);
        target.mIvTop3 = Utils.findRequiredViewAsType(source, R.id.iv_top_3, "field 'mIvTop3'", ImageView.class);
        target.mTvLocation3 = Utils.findRequiredViewAsType(source, R.id.tv_location_3, "field 'mTvLocation3'", TextView.class);
        target.mTvSubType3 = Utils.findRequiredViewAsType(source, R.id.tv_sub_type_3, "field 'mTvSubType3'", TextView.class);
        target.mTvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'mTvPrice3'", TextView.class);
        target.mTvAudio3 = Utils.findRequiredViewAsType(source, R.id.tv_audio_3, "field 'mTvAudio3'", TextView.class);
        target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'mTvTitle3'", TextView.class);
        target.mTvOkCount3 = Utils.findRequiredViewAsType(source, R.id.tv_ok_count_3, "field 'mTvOkCount3'", TextView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mFlIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFlIcon'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvIcon = null;
        target.mTvName3 = null;
        target.mTvHeight3 = null;
        target.mTvAge3 = null;
        target.mIvTop3 = null;
        target.mTvLocation3 = null;
        target.mTvSubType3 = null;
        target.mTvPrice3 = null;
        target.mTvAudio3 = null;
        target.mTvTitle3 = null;
        target.mTvOkCount3 = null;
        target.mIvPlay = null;
        target.mFlIcon = null;

        // Clearing target last leaves the binding holding no reference to the holder.
        this.target = null;
    }
}
