/*
 * Resolves the six views of OrderOtherViewHolder by id into its fields and releases them on
 * unbind. The constructor is marked for the UI thread. Each lookup fails immediately if the layout
 * lacks the id or holds a different view type there, so a mismatch shows up when the row is first
 * bound rather than later as a null field.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class OrderOtherViewHolder_ViewBinding<T extends OrderOtherViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OrderOtherViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
        target.mTvFindOther = Utils.findRequiredViewAsType(source, R.id.tv_find_other, "field 'mTvFindOther'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: target is nulled at the end, so a repeat call reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mTvMode = null;
        target.mTvPrice = null;
        target.mTvPriceUnit = null;
        target.mTvFindOther = null;

        // Clearing target marks the binding as released, and the check above relies on it.
        this.target = null;
    }
}
