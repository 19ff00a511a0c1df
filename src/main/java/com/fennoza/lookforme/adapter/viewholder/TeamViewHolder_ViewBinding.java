/*
 * Binds the header ImageView and the name and date TextViews of TeamViewHolder by id, and nulls
 * them on unbind. A lookup fails if an id is missing or holds the wrong view type, so a layout
 * mismatch shows up at bind time.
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

public class TeamViewHolder_ViewBinding<T extends TeamViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds: it clears target, so a later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvDate = null;

        this.target = null;
    }
}
