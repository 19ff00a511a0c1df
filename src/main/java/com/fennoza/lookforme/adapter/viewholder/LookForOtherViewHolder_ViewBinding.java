/*
 * Connects a LookForOtherViewHolder to its layout. The constructor finds nine ids under the source
 * view, casts each to ImageView or TextView, and stores it in the matching field of the target.
 * unbind sets those nine fields back to null and then releases the target. Each lookup throws if
 * its id is absent, so the layout must define all nine.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class LookForOtherViewHolder_ViewBinding<T extends LookForOtherViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LookForOtherViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The avatar is bound as an ImageView because the holder loads a Glide image into it and
        // sets a click listener on it.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'mTvNikeName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null target means unbind already ran once, and calling it again is rejected with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvHeader = null;
        target.mTvNikeName = null;
        target.mTvDate = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvPriceUnit = null;
        target.mTvSex = null;
        target.mTvGoPay = null;
        target.mTvDistance = null;

        // Dropping the target after nulling the fields makes any later unbind fail at the check
        // above.
        this.target = null;
    }
}
