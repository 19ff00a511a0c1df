/*
 * Binds RegisterActivity's annotated view fields from its layout and sends taps on the code, next,
 * to-login and agreement views to onViewClicked. Each clickable view is kept in a field of its own
 * so that unbind can detach its listener. unbind then nulls every view field on the activity and
 * drops the target, after which a second call fails.
 */
package com.fennoza.lookforme.ui.activity.account;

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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity being bound; null once unbind has run.
   */
  protected T target;

  private View codeView;

  private View nextView;

  private View loginView;

  /**
   * The agreement view has no field on the activity, so this reference is the only one kept, for
   * removing its listener.
   */
  private View agreementView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if the layout lacks the id or the view has another type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    // One lookup serves both the field and the click listener; the cast to TextView follows it.
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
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
    target.mEtPhoneRecommend = Utils.findRequiredViewAsType(source, R.id.et_phone_recommend, "field 'mEtPhoneRecommend'", EditText.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    // Only a listener is bound, since the activity declares no field for the agreement view.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view;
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
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mTvNext = null;
    target.mTvToLogin = null;
    target.mEtPhoneRecommend = null;
    target.mLlRecommend = null;

    // Listeners come off before the references drop, so the views no longer call back into the
    // activity.
    codeView.setOnClickListener(null);
    codeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    this.target = null;
  }
}
