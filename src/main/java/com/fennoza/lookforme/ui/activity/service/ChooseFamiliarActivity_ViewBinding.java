/*
 * Binds a ChooseFamiliarActivity to its inflated layout. The constructor looks up a title TextView
 * and five EditText fields by id, assigns them to the activity, and sends taps on the submit
 * button to the activity's onViewClicked. unbind undoes each assignment and detaches the listener,
 * after which the binding cannot be used again.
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

public class ChooseFamiliarActivity_ViewBinding<T extends ChooseFamiliarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener, because the activity has no field for
   * this button.
   */
  private View viewBtnSubmit;

  @UiThread
  public ChooseFamiliarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted text names the field in that error.
    target.mTvFamiliarTitle = Utils.findRequiredViewAsType(source, R.id.tv_familiar_title, "field 'mTvFamiliarTitle'", TextView.class);
    target.mEtFamiliar1 = Utils.findRequiredViewAsType(source, R.id.et_familiar_1, "field 'mEtFamiliar1'", EditText.class);
    target.mEtFamiliar2 = Utils.findRequiredViewAsType(source, R.id.et_familiar_2, "field 'mEtFamiliar2'", EditText.class);
    target.mEtFamiliar3 = Utils.findRequiredViewAsType(source, R.id.et_familiar_3, "field 'mEtFamiliar3'", EditText.class);
    target.mEtFamiliar4 = Utils.findRequiredViewAsType(source, R.id.et_familiar_4, "field 'mEtFamiliar4'", EditText.class);
    target.mEtFamiliar5 = Utils.findRequiredViewAsType(source, R.id.et_familiar_5, "field 'mEtFamiliar5'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvFamiliarTitle = null;
    target.mEtFamiliar1 = null;
    target.mEtFamiliar2 = null;
    target.mEtFamiliar3 = null;
    target.mEtFamiliar4 = null;
    target.mEtFamiliar5 = null;

    // Removing the listener drops the button's reference to the target through the anonymous
    // class.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
