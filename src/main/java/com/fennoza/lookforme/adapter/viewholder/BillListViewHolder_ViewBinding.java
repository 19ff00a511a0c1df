/*
 * Connects the eleven view fields of BillListViewHolder to views in the row. The constructor looks
 * up each id under source and writes the view into the holder. unbind writes null back to all of
 * them and drops the holder reference.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class BillListViewHolder_ViewBinding<T extends BillListViewHolder> implements Unbinder {
    /**
     * The holder being filled; null once unbind has run.
     */
    protected T target;

    @UiThread
    public BillListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // source or the view has another type, so a layout mismatch surfaces at binding time
        // rather than as a later null.
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'mTvNikeName'", TextView.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
        target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
        target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
        target.mTvToTheAccount = Utils.findRequiredViewAsType(source, R.id.tv_to_the_account, "field 'mTvToTheAccount'", TextView.class);
        target.mLlOrderAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_amount, "field 'mLlOrderAmount'", LinearLayout.class);
        target.mLlCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
        target.mLlServiceName = Utils.findRequiredViewAsType(source, R.id.ll_service_name, "field 'mLlServiceName'", LinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently succeeding, because target is cleared at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvType = null;
        target.mTvNikeName = null;
        target.mIvHeader = null;
        target.mTvServiceName = null;
        target.mTvOrderPrice = null;
        target.mTvCommission = null;
        target.mTvToTheAccount = null;
        target.mLlOrderAmount = null;
        target.mLlCommission = null;
        target.mLlServiceName = null;
        target.mTvTime = null;

        // Dropping the reference releases the holder and marks the binding as spent for the check
        // above.
        this.target = null;
    }
}
