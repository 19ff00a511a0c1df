/*
 * Wires ChangePwdActivity's two password fields and its next button from the inflated layout and
 * sends taps on the button to the no-argument onViewClicked. The button view is kept here so
 * unbind can remove its listener, and unbind nulls the activity's view fields; a second unbind
 * throws.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  private View nextView;

  @UiThread
  public ChangePwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type.
    target.mEtFirstPwd = Utils.findRequiredViewAsType(source, R.id.et_first_pwd, "field 'mEtFirstPwd'", EditText.class);
    target.mEtSecondPwd = Utils.findRequiredViewAsType(source, R.id.et_second_pwd, "field 'mEtSecondPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
    // Repeat taps are filtered by the debouncing listener, so one quick double tap does not send
    // two reset requests.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtFirstPwd = null;
    target.mEtSecondPwd = null;
    target.mTvNext = null;

    // The listener is removed before the reference is dropped so the button stops pointing back to
    // the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    this.target = null;
  }
}
