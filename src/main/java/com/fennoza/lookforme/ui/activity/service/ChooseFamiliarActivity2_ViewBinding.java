/*
 * Butter Knife binding for ChooseFamiliarActivity2. The constructor assigns the title and the five
 * inputs to the activity's fields and routes submit-button clicks to onViewClicked. unbind nulls
 * those fields, detaches the listener and clears the target.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ChooseFamiliarActivity2_ViewBinding<T extends ChooseFamiliarActivity2> implements Unbinder {
  protected T target;

  /**
   * The submit button has no field on the activity; this reference exists only so unbind can
   * detach its listener.
   */
  private View submitView;

  @UiThread
  public ChooseFamiliarActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvFamiliarTitle = Utils.findRequiredViewAsType(source, R.id.tv_familiar_title, "field 'mTvFamiliarTitle'", TextView.class);
    target.mEtFamiliar1 = Utils.findRequiredViewAsType(source, R.id.et_familiar_1, "field 'mEtFamiliar1'", EditText.class);
    target.mEtFamiliar2 = Utils.findRequiredViewAsType(source, R.id.et_familiar_2, "field 'mEtFamiliar2'", EditText.class);
    target.mEtFamiliar3 = Utils.findRequiredViewAsType(source, R.id.et_familiar_3, "field 'mEtFamiliar3'", EditText.class);
    target.mEtFamiliar4 = Utils.findRequiredViewAsType(source, R.id.et_familiar_4, "field 'mEtFamiliar4'", EditText.class);
    target.mEtFamiliar5 = Utils.findRequiredViewAsType(source, R.id.et_familiar_5, "field 'mEtFamiliar5'", EditText.class);
    // Throws if btn_submit is missing from the layout; the debouncing listener below drops rapid
    // repeat taps.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View v) {
        target.onViewClicked();
        }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFamiliarTitle = null;
    target.mEtFamiliar1 = null;
    target.mEtFamiliar2 = null;
    target.mEtFamiliar3 = null;
    target.mEtFamiliar4 = null;
    target.mEtFamiliar5 = null;

    // Detaching the listener drops the anonymous callback's hold on the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
