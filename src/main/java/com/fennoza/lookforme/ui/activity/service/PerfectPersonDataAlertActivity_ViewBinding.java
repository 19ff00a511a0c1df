/*
 * Attaches the button click of PerfectPersonDataAlertActivity to onViewClicked and detaches it in
 * unbind; the activity has no bound view fields, so only the listener is handled.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class PerfectPersonDataAlertActivity_ViewBinding<T extends PerfectPersonDataAlertActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener and drop the reference.
   */
  private View viewBtnPerfectPersonData;

  @UiThread
  public PerfectPersonDataAlertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_perfect_person_data, "method 'onViewClicked'");
    viewBtnPerfectPersonData = view;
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
    // Throws if unbind runs twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnPerfectPersonData.setOnClickListener(null);
    viewBtnPerfectPersonData = null;
  }
}
