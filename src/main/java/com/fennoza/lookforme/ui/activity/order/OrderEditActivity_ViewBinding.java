/*
 * Connects the order form's views to the target activity's fields and sends clicks on the submit,
 * minus, plus and price-mode views to the target's onViewClicked. The constructor looks up each
 * view in the inflated source hierarchy and assigns it before the activity uses any field. Views
 * that carry a listener are also kept in private fields so that unbind can detach those listeners.
 * unbind then nulls every field it set and releases the target, so the binding can be cleared only
 * once.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class OrderEditActivity_ViewBinding<T extends OrderEditActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind, and null afterwards; unbind checks it to reject a
	 * second call.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove the listener; the target's mTvSubmit field is nulled
	 * separately.
	 */
	private View submitView;
	@UiThread
	public OrderEditActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException with this description in the message if
		// the layout has no such id, and castView throws if the view is not a TextView, so a
		// layout mismatch fails here rather than later as a null field.
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
		target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
		submitView = view;
		// Butter Knife's debouncing listener drops a click that arrives while an earlier one is
		// still being handled; the target tells the four clickable views apart by their id.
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
		target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
		target.mTvDeductionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_deduction_describe, "field 'mTvDeductionDescribe'", TextView.class);
		target.mTvDeductionCount = Utils.findRequiredViewAsType(source, R.id.tv_deduction_count, "field 'mTvDeductionCount'", TextView.class);
		target.mLlDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'mLlDeduction'", LinearLayout.class);
		target.mTvPrePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay_money, "field 'mTvPrePayMoney'", TextView.class);
		// This id has a click handler but no field on the target, so priceModeView holds the only
		// reference needed to detach it.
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
		// Copied to a local so the check and the field clearing all act on the same reference
		// before this.target is cleared at the end.
		T target = this.target;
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
			target.mTvTotalMoney = null;
			target.mTvDeductionDescribe = null;
			target.mTvDeductionCount = null;
			target.mLlDeduction = null;
			target.mTvPrePayMoney = null;

			// The constructor set these four view fields, so they are non-null whenever target was
			// non-null; detaching the listeners stops them from calling into the released
			// activity.
			submitView.setOnClickListener(null);
			submitView = null;
		
			minusView.setOnClickListener(null);
			minusView = null;
		
			plusView.setOnClickListener(null);
			plusView = null;
		
			priceModeView.setOnClickListener(null);
			priceModeView = null;

		// Cleared last, so a repeated unbind reaches the null check and throws.
		this.target = null;
	}
}
