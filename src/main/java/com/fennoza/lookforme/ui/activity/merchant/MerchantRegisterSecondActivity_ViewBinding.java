/*
 * Connects MerchantRegisterSecondActivity's seven view fields to its layout and sends clicks on
 * the city and data views to onViewClicked; unbind reverses both.
 */
package com.fennoza.lookforme.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class MerchantRegisterSecondActivity_ViewBinding<T extends MerchantRegisterSecondActivity> implements Unbinder {
  protected T target;

  /**
   * cityView and dataView are kept only so unbind can remove their click listeners.
   */
  private View cityView;

  private View dataView;

  @UiThread
  public MerchantRegisterSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtMerchantName = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'mEtMerchantName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_city, "field 'mEtCity' and method 'onViewClicked'");
    // mEtCity is declared as TextView, so castView checks the view against TextView and throws
    // here if the layout holds an incompatible type.
    target.mEtCity = Utils.castView(view, R.id.et_city, "field 'mEtCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_data, "field 'mEtData' and method 'onViewClicked'");
    // mEtData is cast to EditText but also gets a click listener, so taps on it reach
    // onViewClicked as well as starting text input.
    target.mEtData = Utils.castView(view, R.id.et_data, "field 'mEtData'", EditText.class);
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtBoss = Utils.findRequiredViewAsType(source, R.id.et_boss, "field 'mEtBoss'", EditText.class);
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
    // Bound as a plain View, so no cast is needed.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMerchantName = null;
    target.mEtCity = null;
    target.mEtAddress = null;
    target.mEtData = null;
    target.mEtBoss = null;
    target.mEtJob = null;
    target.mViewDivider = null;

    // The listeners are removed before the references are dropped; after this the views no longer
    // call into the activity.
    cityView.setOnClickListener(null);
    cityView = null;
    dataView.setOnClickListener(null);
    dataView = null;

    this.target = null;
  }
}
