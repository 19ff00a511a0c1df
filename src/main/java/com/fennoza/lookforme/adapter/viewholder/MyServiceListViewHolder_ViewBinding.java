/*
 * Connects a MyServiceListViewHolder to its layout by finding the image, type and status views
 * under the source view and storing them on the target. unbind clears those three fields and then
 * the target.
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

public class MyServiceListViewHolder_ViewBinding<T extends MyServiceListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyServiceListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, since the first call left the target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvImg = null;
        target.mTvType = null;
        target.mTvStatus = null;

        // Dropping the target after the fields is what makes a repeated unbind detectable.
        this.target = null;
    }
}
