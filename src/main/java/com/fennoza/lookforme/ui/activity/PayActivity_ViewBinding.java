/*
 * Binds PayActivity's five clickable views. Each is found by id, cast into its field on the
 * activity, and given a debounced click listener that forwards to the activity's single
 * onViewClicked handler. The views are also kept here so unbind can remove those listeners before
 * it clears the activity's fields and its own references.
 */
package com.fennoza.lookforme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can detach their click listeners after the activity's fields are
   * nulled.
   */
  private View orderView;

  private View submitOrderView;

  private View confirmView;

  private View prepayIdView;

  private View getServerView;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // TextView, so a layout change makes binding fail at once.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onViewClicked'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    orderView = view;
    // The debouncing listener ignores further taps until the main thread has run again after the
    // previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit_order, "field 'mBtSubmitOrder' and method 'onViewClicked'");
    target.mBtSubmitOrder = Utils.castView(view, R.id.bt_submit_order, "field 'mBtSubmitOrder'", Button.class);
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_corfirm, "field 'mBtCorfirm' and method 'onViewClicked'");
    target.mBtCorfirm = Utils.castView(view, R.id.bt_corfirm, "field 'mBtCorfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prepay_id, "field 'mTvPrepayId' and method 'onViewClicked'");
    target.mTvPrepayId = Utils.castView(view, R.id.tv_prepay_id, "field 'mTvPrepayId'", TextView.class);
    prepayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_server, "field 'mBtGetServer' and method 'onViewClicked'");
    target.mBtGetServer = Utils.castView(view, R.id.bt_get_server, "field 'mBtGetServer'", Button.class);
    getServerView = view;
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
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrder = null;
    target.mBtSubmitOrder = null;
    target.mBtCorfirm = null;
    target.mTvPrepayId = null;
    target.mBtGetServer = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    orderView.setOnClickListener(null);
    orderView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    prepayIdView.setOnClickListener(null);
    prepayIdView = null;
    getServerView.setOnClickListener(null);
    getServerView = null;

    this.target = null;
  }
}
