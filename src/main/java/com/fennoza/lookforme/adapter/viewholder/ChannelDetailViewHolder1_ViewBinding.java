/*
 * Connects the thirteen view fields of ChannelDetailViewHolder1 to the row. The constructor
 * resolves each id under source with a type check and assigns the view to the holder. unbind sets
 * every field and its own holder reference to null, after which a second unbind throws.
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

public class ChannelDetailViewHolder1_ViewBinding<T extends ChannelDetailViewHolder1> implements Unbinder {
    /**
     * The holder whose fields are filled; null after unbind.
     */
    protected T target;

    @UiThread
    public ChannelDetailViewHolder1_ViewBinding(T target, View source) {
        // target is stored first so that unbind can reach the same holder later.
        this.target = target;

        // Each lookup throws, with the field name in the message, if the id is missing from the
        // inflated row or the view is of another class, such as an ImageView where a TextView is
        // declared.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvSubType1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_type_1, "field 'mTvSubType1'", TextView.class);
        target.mIvWithCar1 = Utils.findRequiredViewAsType(source, R.id.iv_with_car_1, "field 'mIvWithCar1'", ImageView.class);
        target.mTvModel1 = Utils.findRequiredViewAsType(source, R.id.tv_model_1, "field 'mTvModel1'", TextView.class);
        target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'mTvPrice1'", TextView.class);
        target.mTvOkCount1 = Utils.findRequiredViewAsType(source, R.id.tv_ok_count_1, "field 'mTvOkCount1'", TextView.class);
        target.mTvTitle01 = Utils.findRequiredViewAsType(source, R.id.tv_title_01, "field 'mTvTitle01'", TextView.class);
        target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'mTvName1'", TextView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'mTvTime1'", TextView.class);
        target.mIvTop1 = Utils.findRequiredViewAsType(source, R.id.iv_top_1, "field 'mIvTop1'", ImageView.class);
        target.mTvLocation1 = Utils.findRequiredViewAsType(source, R.id.tv_location_1, "field 'mTvLocation1'", TextView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mFlIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFlIcon'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is the only record of whether unbinding has already happened.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvIcon = null;
        target.mTvSubType1 = null;
        target.mIvWithCar1 = null;
        target.mTvModel1 = null;
        target.mTvPrice1 = null;
        target.mTvOkCount1 = null;
        target.mTvTitle01 = null;
        target.mTvName1 = null;
        target.mTvTime1 = null;
        target.mIvTop1 = null;
        target.mTvLocation1 = null;
        target.mIvPlay = null;
        target.mFlIcon = null;

        // Clearing target both releases the holder and arms the check above.
        this.target = null;
    }
}
