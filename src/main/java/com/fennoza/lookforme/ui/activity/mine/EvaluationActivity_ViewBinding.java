/*
 * Connects EvaluationActivity's layout to the activity. The constructor fills the avatar, name and
 * content fields and routes btn_submit clicks to onViewClicked through a debouncing listener.
 * btn_submit is not stored on the activity, so it is kept here for unbind, which clears the fields
 * and the listener and throws if called again.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  protected T mTarget;

  private View viewBtnSubmit;

  @UiThread
  public EvaluationActivity_ViewBinding(final T target, View source) {
    this.mTarget = target;

    View view;
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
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
    T target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeader = null;
    target.mTvName = null;
    target.mEtContent = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.mTarget = null;
  }
}
