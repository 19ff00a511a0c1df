/*
 * Binds ReleaseServiceResultActivity's six view fields and sends both button clicks to the one
 * onViewClicked, which tells them apart by view id. Each lookup is required, so a layout lacking
 * any of these ids fails when the binding is built. unbind nulls the fields and removes both
 * listeners.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ReleaseServiceResultActivity_ViewBinding<T extends ReleaseServiceResultActivity> implements Unbinder {
  protected T target;

  /**
   * Both buttons are kept only so unbind can detach their listeners.
   */
  private View viewBtnContinueToRelease;

  private View viewBtnForwarding;

  @UiThread
  public ReleaseServiceResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue_to_release, "method 'onViewClicked'");
    viewBtnContinueToRelease = view;
    // Passes the clicked view through so onViewClicked can switch on its id; the debouncing
    // wrapper drops taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forwarding, "method 'onViewClicked'");
    viewBtnForwarding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvMode = null;
    target.mTvName = null;
    target.mTvPriceUnit = null;
    target.mTvPrice = null;

    // The activity holds no references to these two buttons, so removing the listeners here and
    // dropping the views is all the cleanup they need.
    viewBtnContinueToRelease.setOnClickListener(null);
    viewBtnContinueToRelease = null;
    viewBtnForwarding.setOnClickListener(null);
    viewBtnForwarding = null;
  }
}
