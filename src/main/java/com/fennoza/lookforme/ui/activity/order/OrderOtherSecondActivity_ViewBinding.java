/*
 * Binds the booking form's views into the activity's fields and sends clicks on the submit, minus,
 * plus and price-mode views to one handler, onViewClicked. The constructor must finish before the
 * activity reads any bound field. Each clickable view is kept in its own field so that unbind can
 * detach its listener after nulling the activity's fields. A second unbind throws because the
 * target is cleared at the end of the first.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class OrderOtherSecondActivity_ViewBinding<T extends OrderOtherSecondActivity> implements Unbinder {
	/**
	 * Non-null between construction and unbind; null marks the binding as released.
	 */
	protected T target;

	/**
	 * Kept so unbind can remove the submit listener after the target's field is nulled.
	 */
	private View submitView;
	@UiThread
	public OrderOtherSecondActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A missing id or a view of another type throws IllegalStateException here, with this
		// description in the message.
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
		target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
		submitView = view;
		// The target is final so the anonymous listener can capture it; every click passes the
		// view itself, and onViewClicked switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
		target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
		target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
		target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
		target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
		target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
		minusView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvNeedCount = Utils.findRequiredViewAsType(source, R.id.tv_need_count, "field 'mTvNeedCount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_plus, "field 'mIvPlus' and method 'onViewClicked'");
		target.mIvPlus = Utils.castView(view, R.id.iv_plus, "field 'mIvPlus'", ImageView.class);
		plusView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'mTvNikename'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
		target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
		target.mIvWithCar = Utils.findRequiredViewAsType(source, R.id.iv_with_car, "field 'mIvWithCar'", ImageView.class);
		target.mTvServiceMode = Utils.findRequiredViewAsType(source, R.id.tv_service_mode, "field 'mTvServiceMode'", TextView.class);
		target.mTvShowMorePrice = Utils.findRequiredViewAsType(source, R.id.tv_show_more_price, "field 'mTvShowMorePrice'", TextView.class);
		// No field on the activity holds this view, so priceModeView is the only reference used to
		// detach its listener.
		view = Utils.findRequiredView(source, R.id.ll_price_mode, "method 'onViewClicked'");
		priceModeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	private View minusView;

	private View plusView;

	private View priceModeView;

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Rejects a second call, since the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mTvSubmit = null;
			target.mIvHeader = null;
			target.mTvDistance = null;
			target.mTvBusiness = null;
			target.mTvMode = null;
			target.mTvOrderType = null;
			target.mIvMinus = null;
			target.mTvNeedCount = null;
			target.mIvPlus = null;
			target.mTvNikename = null;
			target.mTvPrice = null;
			target.mEtMobile = null;
			target.mIvWithCar = null;
			target.mTvServiceMode = null;
			target.mTvShowMorePrice = null;

			// These fields were all set in the constructor, so they are non-null here; removing
			// the listeners keeps clicks from reaching the released activity.
			submitView.setOnClickListener(null);
			submitView = null;
		
			minusView.setOnClickListener(null);
			minusView = null;
		
			plusView.setOnClickListener(null);
			plusView = null;
		
			priceModeView.setOnClickListener(null);
			priceModeView = null;

		// Cleared last so that any later unbind fails at the check above.
		this.target = null;
	}
}
