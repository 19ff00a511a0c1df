/*
 * Connects a LookForMeViewHolder to its row layout. The constructor looks up ten ids under the
 * source view: nine are cast to their declared widget type and the divider is kept as a plain
 * View. unbind nulls every one of those fields on the target and then drops the target itself. A
 * missing id makes the lookup throw, so the layout must contain all ten.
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

public class LookForMeViewHolder_ViewBinding<T extends LookForMeViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LookForMeViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
        target.mTvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'mTvStatusContent'", TextView.class);
        target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
        // The divider is fetched without a cast because the field is declared only as View.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'mTvNikeName'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if unbind already ran, because the target was set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvMode = null;
        target.mTvStatusContent = null;
        target.mTvPayStatus = null;
        target.mViewDivider = null;
        target.mIvHeader = null;
        target.mTvNikeName = null;
        target.mTvLocation = null;
        target.mTvDate = null;

        // Clearing the target last marks this binding as used up, which is what the check above
        // detects.
        this.target = null;
    }
}
