/*
 * Binds InviteFragment's seven view fields from the root view, failing if any id is missing. The
 * four clickable views each get a DebouncingOnClickListener that forwards to onViewClicked, which
 * then switches on the view id. Each clickable view is also kept in a private field, so unbind can
 * remove its listener after clearing the target's fields. unbind ends by clearing target, so a
 * second call throws.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class InviteFragment_ViewBinding<T extends InviteFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the next three keep the clickable views only so unbind can detach their
   * listeners.
   */
  private View goInviteRankView;

  private View goInviteRuleView;

  private View goInviteView;

  private View goMyInviteView;

  @UiThread
  public InviteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerViewRank = Utils.findRequiredViewAsType(source, R.id.recycler_view_rank, "field 'mRecyclerViewRank'", RecyclerView.class);
    View view;
    // findRequiredView fails when the id is absent, and its message text names both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_go_invite_rank, "field 'mTvGoInviteRank' and method 'onViewClicked'");
    // castView checks the found view against TextView before assigning it.
    target.mTvGoInviteRank = Utils.castView(view, R.id.tv_go_invite_rank, "field 'mTvGoInviteRank'", TextView.class);
    goInviteRankView = view;
    // The debouncing listener passes the clicked view to onViewClicked, whose switch tells the
    // four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_invite_rule, "field 'mTvGoInviteRule' and method 'onViewClicked'");
    target.mTvGoInviteRule = Utils.castView(view, R.id.tv_go_invite_rule, "field 'mTvGoInviteRule'", TextView.class);
    goInviteRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_invite, "field 'mTvGoInvite' and method 'onViewClicked'");
    target.mTvGoInvite = Utils.castView(view, R.id.tv_go_invite, "field 'mTvGoInvite'", TextView.class);
    goInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_my_invite, "field 'mLlGoMyInvite' and method 'onViewClicked'");
    // This row is a LinearLayout, so it is cast to that type, not to TextView.
    target.mLlGoMyInvite = Utils.castView(view, R.id.ll_go_my_invite, "field 'mLlGoMyInvite'", LinearLayout.class);
    goMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mTvInviteCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewRank = null;
    target.mTvGoInviteRank = null;
    target.mTvInvite = null;
    target.mTvGoInviteRule = null;
    target.mTvGoInvite = null;
    target.mLlGoMyInvite = null;
    target.mTvInviteCount = null;

    // Listeners are removed so the views no longer call back into a fragment whose bindings are
    // cleared.
    goInviteRankView.setOnClickListener(null);
    goInviteRankView = null;
    goInviteRuleView.setOnClickListener(null);
    goInviteRuleView = null;
    goInviteView.setOnClickListener(null);
    goInviteView = null;
    goMyInviteView.setOnClickListener(null);
    goMyInviteView = null;

    // A null target is what the check at the top uses to reject a repeated unbind.
    this.target = null;
  }
}
