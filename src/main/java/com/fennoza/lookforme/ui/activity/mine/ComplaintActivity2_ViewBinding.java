/*
 * Binds ComplaintActivity2's annotated fields to views found under a root view and clears them
 * again in unbind. Each lookup throws if its id is missing or the view has the wrong type, so the
 * layout must contain every listed id, including et_content, recycler_view and tv_alert. Only the
 * submit button gets a debounced click listener forwarding to onViewClicked. It is kept in
 * viewSubmit so unbind can detach it after the activity's fields are nulled.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ComplaintActivity2_ViewBinding<T extends ComplaintActivity2> implements Unbinder {
  /**
   * Becomes null once unbound; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * Held apart from target.mBtnSubmit, which unbind clears before it removes the listener.
   */
  private View viewSubmit;

  /**
   * Must run on the main thread; each string argument names the field in the error raised when a
   * view is missing.
   */
  @UiThread
  public ComplaintActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // The debouncing listener drops repeat taps that arrive before its posted reset runs, so one
    // quick double tap reaches submitAppeal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast to the declared field type.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mLlServiceName = Utils.findRequiredViewAsType(source, R.id.ll_service_name, "field 'mLlServiceName'", LinearLayout.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mLlOrderAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_amount, "field 'mLlOrderAmount'", LinearLayout.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mLlOrderCount = Utils.findRequiredViewAsType(source, R.id.ll_order_count, "field 'mLlOrderCount'", LinearLayout.class);
    target.mTvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'mTvOrderTotal'", TextView.class);
    target.mLlOrderTotal = Utils.findRequiredViewAsType(source, R.id.ll_order_total, "field 'mLlOrderTotal'", LinearLayout.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mLlOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_order_time, "field 'mLlOrderTime'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The RecyclerView is only bound here; its layout manager, decoration and adapter are set
    // later in the activity's initViews.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'mTvAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSubmit = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mLlUser = null;
    target.mTvServiceName = null;
    target.mLlServiceName = null;
    target.mTvOrderPrice = null;
    target.mLlOrderAmount = null;
    target.mTvOrderCount = null;
    target.mLlOrderCount = null;
    target.mTvOrderTotal = null;
    target.mLlOrderTotal = null;
    target.mTvOrderTime = null;
    target.mLlOrderTime = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mTvAlert = null;

    // Detaching the listener stops later clicks from reaching an unbound activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
