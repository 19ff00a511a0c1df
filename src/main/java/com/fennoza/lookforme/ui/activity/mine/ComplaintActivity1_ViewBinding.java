/*
 * Connects ComplaintActivity1's annotated fields to views found under a given root view, wires
 * click handling, and undoes both in unbind. The constructor looks up each id with Butter Knife's
 * required-view helpers, which throw if an id is absent or the view has the wrong type, so the
 * layout must contain every id listed. The submit button and both radio buttons get debouncing
 * listeners that forward to onViewClicked. Those three views are also kept in private fields so
 * unbind can detach their listeners after the target's fields are cleared.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ComplaintActivity1_ViewBinding<T extends ComplaintActivity1> implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the already-unbound marker checked at the start of
   * unbind.
   */
  protected T target;

  /**
   * Kept separately from target.mBtnSubmit because unbind nulls the target's fields before it
   * removes listeners.
   */
  private View viewSubmit;

  private View viewRb01;

  private View viewRb02;

  /**
   * Must run on the main thread; the third argument of each lookup names the field in the error
   * raised when a view is missing.
   */
  @UiThread
  public ComplaintActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so two taps
    // delivered in the same pass reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // view_divider is bound as a plain View, so no type cast or check is done for it.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    view = Utils.findRequiredView(source, R.id.rb_01, "field 'mRb01' and method 'onViewClicked'");
    target.mRb01 = Utils.castView(view, R.id.rb_01, "field 'mRb01'", RadioButton.class);
    viewRb01 = view;
    // This is the same forwarding as for the submit button; onViewClicked tells the three views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_02, "field 'mRb02' and method 'onViewClicked'");
    target.mRb02 = Utils.castView(view, R.id.rb_02, "field 'mRb02'", RadioButton.class);
    viewRb02 = view;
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
    // A second unbind call fails fast instead of touching fields that were already cleared.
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
    target.mViewDivider = null;
    target.mRb01 = null;
    target.mRb02 = null;

    // Listeners are removed from the cached views so they stop calling into the activity once it
    // is unbound.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRb01.setOnClickListener(null);
    viewRb01 = null;
    viewRb02.setOnClickListener(null);
    viewRb02 = null;
  }
}
