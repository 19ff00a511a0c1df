/*
 * Binds MineInvitationActivity's nine view fields from the source view. It routes clicks on
 * tv_invitation_rule and tv_invitation to the activity's onViewClicked through debounced
 * listeners. unbind nulls every field, detaches those two listeners and throws if it is called a
 * second time.
 */
package com.fennoza.lookforme.ui.activity.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennoza.lookforme.R;

public class MineInvitationActivity_ViewBinding<T extends MineInvitationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewTvInvitationRule;

  private View viewTvInvitation;

  @UiThread
  public MineInvitationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvInvitationCount = Utils.findRequiredViewAsType(source, R.id.tv_invitation_count, "field 'mTvInvitationCount'", TextView.class);
    target.mTvInvitationCountTo50 = Utils.findRequiredViewAsType(source, R.id.tv_invitation_count_to_50, "field 'mTvInvitationCountTo50'", TextView.class);
    // One lookup serves both the field and the click listener. It throws if the view is missing,
    // and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_invitation_rule, "field 'mTvInvitationRule' and method 'onViewClicked'");
    target.mTvInvitationRule = Utils.castView(view, R.id.tv_invitation_rule, "field 'mTvInvitationRule'", TextView.class);
    viewTvInvitationRule = view;
    // The debounced listener ignores a click that comes right after another, so one tap does not
    // open the rules screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No cast is needed because the field is declared as a plain View.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'mTvInvitation' and method 'onViewClicked'");
    target.mTvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'mTvInvitation'", TextView.class);
    viewTvInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'mTvAlert'", TextView.class);
    target.mTvInvitationContent = Utils.findRequiredViewAsType(source, R.id.tv_invitation_content, "field 'mTvInvitationContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a repeated unbind fail loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInvitationCount = null;
    target.mTvInvitationCountTo50 = null;
    target.mTvInvitationRule = null;
    target.mViewDivider = null;
    target.mTvInvitation = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvAlert = null;
    target.mTvInvitationContent = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewTvInvitationRule.setOnClickListener(null);
    viewTvInvitationRule = null;
    viewTvInvitation.setOnClickListener(null);
    viewTvInvitation = null;

    this.target = null;
  }
}
