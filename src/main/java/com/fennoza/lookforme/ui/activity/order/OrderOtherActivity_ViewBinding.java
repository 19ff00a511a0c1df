/*
 * Looks up the four views of the service-list screen in the inflated hierarchy and stores them in
 * the activity's fields, and unbind nulls them again. No click listeners are attached, so target
 * is the only reference the binding keeps.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class OrderOtherActivity_ViewBinding<T extends OrderOtherActivity> implements Unbinder {
	protected T target;

	@UiThread
	public OrderOtherActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException if the id is missing or the view has another
		// type, so construction fails immediately on a layout mismatch.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
		target.mTvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'mTvNikename'", TextView.class);
		target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mRecyclerView = null;
			target.mIvHeader = null;
			target.mTvNikename = null;
			target.mTvDistance = null;

		// Clearing target makes a second unbind throw at the null check.
		this.target = null;
	}
}
