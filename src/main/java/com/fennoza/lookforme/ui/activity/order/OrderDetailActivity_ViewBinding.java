/*
 * Wires OrderDetailActivity to its layout: the constructor looks up each view id in source, stores
 * the views into the activity's fields, and routes clicks on four views to onViewClicked. Required
 * lookups fail at bind time if a view is missing or has another type. The clickable views are kept
 * in fields so unbind can detach their listeners and null every binding. unbind works once; a
 * second call throws because target is already null.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind, which then uses its null value to detect a repeated unbind.
   */
  protected T target;

  /**
   * The four click views are held only so unbind can remove their listeners.
   */
  private View callPhoneView;

  private View evaluationView;

  private View callView;

  private View reportView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvStatusButton = Utils.findRequiredViewAsType(source, R.id.tv_status_button, "field 'mTvStatusButton'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    // The call icon is both a bound field and a click source, so the lookup message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onViewClicked'");
    target.mTvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'", ImageView.class);
    callPhoneView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, so double taps do not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSubType = Utils.findRequiredViewAsType(source, R.id.tv_sub_type, "field 'mTvSubType'", TextView.class);
    target.mIvWithCar = Utils.findRequiredViewAsType(source, R.id.iv_with_car, "field 'mIvWithCar'", ImageView.class);
    target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
    target.mTvOrderTips2 = Utils.findRequiredViewAsType(source, R.id.tv_order_tips_2, "field 'mTvOrderTips2'", TextView.class);
    target.mTvOrderTips1 = Utils.findRequiredViewAsType(source, R.id.tv_order_tips_1, "field 'mTvOrderTips1'", TextView.class);
    target.mStatus1 = Utils.findRequiredViewAsType(source, R.id.status_1, "field 'mStatus1'", RelativeLayout.class);
    target.mStatus2 = Utils.findRequiredViewAsType(source, R.id.status_2, "field 'mStatus2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'mTvEvaluation' and method 'onViewClicked'");
    target.mTvEvaluation = Utils.castView(view, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDeductionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_deduction_describe, "field 'mTvDeductionDescribe'", TextView.class);
    target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
    target.mTvDeductionCount = Utils.findRequiredViewAsType(source, R.id.tv_deduction_count, "field 'mTvDeductionCount'", TextView.class);
    target.mLlDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'mLlDeduction'", LinearLayout.class);
    // tv_call and tv_report have no fields in the activity. They are looked up only to attach
    // click listeners.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStatusButton = null;
    target.mRlBottom = null;
    target.mIvHeader = null;
    target.mTvCallPhone = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvTotalPrice = null;
    target.mTvName = null;
    target.mTvSubType = null;
    target.mIvWithCar = null;
    target.mTvMode = null;
    target.mTvOrderTips2 = null;
    target.mTvOrderTips1 = null;
    target.mStatus1 = null;
    target.mStatus2 = null;
    target.mTvEvaluation = null;
    target.mTvDeductionDescribe = null;
    target.mTvDeduction = null;
    target.mTvDeductionCount = null;
    target.mLlDeduction = null;

    // Listeners are removed so the views no longer refer to this binding or its target activity.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    callView.setOnClickListener(null);
    callView = null;
    reportView.setOnClickListener(null);
    reportView = null;

    this.target = null;
  }
}
