/*
 * Butter Knife binding for ChargeStandardActivity. The constructor finds each view in the source
 * hierarchy by id, stores it in the activity's package-private fields, and routes clicks on the
 * save text to onViewClicked. unbind clears those fields, detaches the click listener and drops
 * the target, so it may run only once per binding.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ChargeStandardActivity_ViewBinding<T extends ChargeStandardActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener installed on it.
   */
  private View saveView;

  @UiThread
  public ChargeStandardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    // The debouncing listener suppresses a rapid second tap, so one burst of clicks triggers a
    // single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View v) {
        target.onViewClicked();
        }
    });
    // Each lookup also checks the view's class and fails with the field name if the layout holds a
    // different widget type.
    target.mEtPriceOnce = Utils.findRequiredViewAsType(source, R.id.et_price_once, "field 'mEtPriceOnce'", EditText.class);
    target.mEtPriceHour = Utils.findRequiredViewAsType(source, R.id.et_price_hour, "field 'mEtPriceHour'", EditText.class);
    target.mEtPriceHalfDay = Utils.findRequiredViewAsType(source, R.id.et_price_half_day, "field 'mEtPriceHalfDay'", EditText.class);
    target.mEtPriceDay = Utils.findRequiredViewAsType(source, R.id.et_price_day, "field 'mEtPriceDay'", EditText.class);
    target.mEtPriceMonth = Utils.findRequiredViewAsType(source, R.id.et_price_month, "field 'mEtPriceMonth'", EditText.class);
    target.mLlPriceOnce = Utils.findRequiredViewAsType(source, R.id.ll_price_once, "field 'mLlPriceOnce'", LinearLayout.class);
    target.mLlPriceHour = Utils.findRequiredViewAsType(source, R.id.ll_price_hour, "field 'mLlPriceHour'", LinearLayout.class);
    target.mLlPriceHalfDay = Utils.findRequiredViewAsType(source, R.id.ll_price_half_day, "field 'mLlPriceHalfDay'", LinearLayout.class);
    target.mLlPriceDay = Utils.findRequiredViewAsType(source, R.id.ll_price_day, "field 'mLlPriceDay'", LinearLayout.class);
    target.mLlPriceMonth = Utils.findRequiredViewAsType(source, R.id.ll_price_month, "field 'mLlPriceMonth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSave = null;
    target.mEtPriceOnce = null;
    target.mEtPriceHour = null;
    target.mEtPriceHalfDay = null;
    target.mEtPriceDay = null;
    target.mEtPriceMonth = null;
    target.mLlPriceOnce = null;
    target.mLlPriceHour = null;
    target.mLlPriceHalfDay = null;
    target.mLlPriceDay = null;
    target.mLlPriceMonth = null;

    // Removing the listener ends the view's reference back to the activity through the anonymous
    // callback.
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
