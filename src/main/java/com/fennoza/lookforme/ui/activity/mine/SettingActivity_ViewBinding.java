/*
 * Binds SettingActivity's two row fields and routes clicks on both rows to its onViewClicked. Each
 * view is looked up by id, cast to RelativeLayout, and given a DebouncingOnClickListener, which
 * drops repeat taps that arrive in quick succession. The views are also kept in this object so
 * that unbind can detach their listeners after nulling the target's fields; a second unbind
 * throws.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View changePwdView;
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View changePwd = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'mRlChangePwd' and method 'onViewClicked'");
    target.mRlChangePwd = Utils.castView(changePwd, R.id.rl_change_pwd, "field 'mRlChangePwd'", RelativeLayout.class);
    changePwdView = changePwd;
    changePwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View logout = Utils.findRequiredView(source, R.id.rl_logout, "field 'mRlLogout' and method 'onViewClicked'");
    target.mRlLogout = Utils.castView(logout, R.id.rl_logout, "field 'mRlLogout'", RelativeLayout.class);
    logoutView = logout;
    logout.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlChangePwd = null;
    target.mRlLogout = null;

    // Removing the listeners drops their references to the target, so the views no longer point at
    // the unbound activity.
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}
