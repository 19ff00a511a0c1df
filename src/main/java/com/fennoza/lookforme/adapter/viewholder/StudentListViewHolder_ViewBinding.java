/*
 * Assigns the avatar ImageView and the name and location TextViews of StudentListViewHolder from
 * the item view, checking each id and view type, and clears them again on unbind. The constructor
 * is marked for the UI thread, which is where these views are touched.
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

public class StudentListViewHolder_ViewBinding<T extends StudentListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public StudentListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice is an error: target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvLocation = null;

        this.target = null;
    }
}
