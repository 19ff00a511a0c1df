/*
 * Binds InvitationActivity's views to its fields and routes clicks to its onViewClicked. The
 * constructor looks up four views in source and assigns them to the target's fields. It also
 * attaches debounced click listeners to ll_bottom and tv_content. unbind reverses all of this and
 * may run only once per binding.
 */
package com.fennoza.lookforme.ui.activity.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class InvitationActivity_ViewBinding<T extends InvitationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewLlBottom;

  private View viewTvContent;

  @UiThread
  public InvitationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textView_toolbar_title, "field 'mTextViewToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The same view is both assigned to mLlBottom and given the click listener. The lookup throws
    // if the layout lacks ll_bottom, and castView throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom' and method 'onViewClicked'");
    target.mLlBottom = Utils.castView(view, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    viewLlBottom = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so one tap does not
    // start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
    target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    viewTvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextViewToolbarTitle = null;
    target.mToolbar = null;
    target.mLlBottom = null;
    target.mTvContent = null;

    // Detaching the listeners stops the views from holding a reference to the activity after
    // unbinding.
    viewLlBottom.setOnClickListener(null);
    viewLlBottom = null;
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;

    this.target = null;
  }
}
