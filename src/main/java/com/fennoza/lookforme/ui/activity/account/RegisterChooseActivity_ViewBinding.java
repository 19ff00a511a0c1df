/*
 * Binds RegisterChooseActivity's three text views from its layout and forwards their taps to
 * onViewClicked. The constructor finds, casts and listens on each view in turn, keeping each one
 * in a private field. unbind detaches those listeners, nulls the activity's fields and clears
 * target, so it can run only once.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class RegisterChooseActivity_ViewBinding<T extends RegisterChooseActivity> implements Unbinder {
  /**
   * The bound activity; cleared by unbind and checked there to reject a second call.
   */
  protected T target;

  private View recommendView;

  private View noRecommendView;

  private View loginView;

  @UiThread
  public RegisterChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_register_recommend, "field 'mTvRegisterRecommend' and method 'onViewClicked'");
    target.mTvRegisterRecommend = Utils.castView(view, R.id.tv_register_recommend, "field 'mTvRegisterRecommend'", TextView.class);
    recommendView = view;
    // The debouncing wrapper ignores a second tap arriving before the first is handled, then
    // passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_no_recommend, "field 'mTvRegisterNoRecommend' and method 'onViewClicked'");
    target.mTvRegisterNoRecommend = Utils.castView(view, R.id.tv_register_no_recommend, "field 'mTvRegisterNoRecommend'", TextView.class);
    noRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'mTvToLogin' and method 'onViewClicked'");
    target.mTvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'mTvToLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRegisterRecommend = null;
    target.mTvRegisterNoRecommend = null;
    target.mTvToLogin = null;

    // Listeners are removed while the view references are still held; the references are nulled
    // right after.
    recommendView.setOnClickListener(null);
    recommendView = null;
    noRecommendView.setOnClickListener(null);
    noRecommendView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
