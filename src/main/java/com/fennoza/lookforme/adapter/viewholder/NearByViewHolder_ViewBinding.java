/*
 * Connects a NearByViewHolder to its layout. The constructor looks up nine ids under the source
 * view, casts each to TextView or ImageView and assigns it to the target's field. unbind nulls all
 * nine fields and the target. Every lookup is required, so all nine ids must exist in the row
 * layout or binding throws.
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

public class NearByViewHolder_ViewBinding<T extends NearByViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NearByViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The title, price, unit and count views are looked up here as well, so the layout must
        // contain them even though updateView leaves them unchanged.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
        target.mTvOkCount = Utils.findRequiredViewAsType(source, R.id.tv_ok_count, "field 'mTvOkCount'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvTitle = null;
        target.mTvMode = null;
        target.mTvPrice = null;
        target.mTvPriceUnit = null;
        target.mTvOkCount = null;
        target.mTvName = null;
        target.mTvJob = null;
        target.mTvLocation = null;
        target.mIvIcon = null;

        // Setting the target to null last is the state the check above relies on.
        this.target = null;
    }
}
