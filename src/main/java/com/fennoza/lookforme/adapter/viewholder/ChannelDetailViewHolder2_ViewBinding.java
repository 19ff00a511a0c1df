/*
 * Assigns each @BindView field of a ChannelDetailViewHolder2 from the row view and clears them
 * again in unbind. The constructor looks up every view id in source and casts the view to the
 * field's type. ButterKnife's findRequiredViewAsType throws when a view is absent or has another
 * type, and names the field in the message. unbind nulls the same fields and then the stored
 * target, so each binding can be released only once.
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

public class ChannelDetailViewHolder2_ViewBinding<T extends ChannelDetailViewHolder2> implements Unbinder {
    /**
     * The holder whose fields are set here; it becomes null once unbind has run, and that is how a
     * second unbind is detected.
     */
    protected T target;

    @UiThread
    public ChannelDetailViewHolder2_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvSubType2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_type_2, "field 'mTvSubType2'", TextView.class);
        target.mIvTop2 = Utils.findRequiredViewAsType(source, R.id.iv_top_2, "field 'mIvTop2'", ImageView.class);
        target.mTvLocation2 = Utils.findRequiredViewAsType(source, R.id.tv_location_2, "field 'mTvLocation2'", TextView.class);
        target.mTvModel2 = Utils.findRequiredViewAsType(source, R.id.tv_model_2, "field 'mTvModel2'", TextView.class);
        target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'mTvPrice2'", TextView.class);
        target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'mTvName2'", TextView.class);
        target.mTvJob2 = Utils.findRequiredViewAsType(source, R.id.tv_job_2, "field 'mTvJob2'", TextView.class);
        target.mTvOkCount2 = Utils.findRequiredViewAsType(source, R.id.tv_ok_count_2, "field 'mTvOkCount2'", TextView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mFlIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFlIcon'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call finds target already null and throws instead of quietly doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvIcon = null;
        target.mTvSubType2 = null;
        target.mIvTop2 = null;
        target.mTvLocation2 = null;
        target.mTvModel2 = null;
        target.mTvPrice2 = null;
        target.mTvName2 = null;
        target.mTvJob2 = null;
        target.mTvOkCount2 = null;
        target.mIvPlay = null;
        target.mFlIcon = null;

        // Dropping the holder reference last means the binding no longer holds the holder after
        // release.
        this.target = null;
    }
}
