/*
 * Wires RedEnvelopeGetListActivity's Butter Knife fields to views found by id under source, and
 * fails on any missing view because every lookup is a required one. The invite view gets a
 * DebouncingOnClickListener that calls onViewClicked, and it is also kept in toInvitationView so
 * that unbind can detach it. unbind nulls every bound field and the click listener, then clears
 * target, so a second call throws.
 */
package com.fennoza.lookforme.ui.activity.redenvelope;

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

public class RedEnvelopeGetListActivity_ViewBinding<T extends RedEnvelopeGetListActivity> implements Unbinder {
  protected T target;

  private View toInvitationView;

  @UiThread
  public RedEnvelopeGetListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvRedEnvelopeRemain = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_remain, "field 'mTvRedEnvelopeRemain'", TextView.class);
    View view;
    // This view backs both a field and a click method, so it is looked up once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_to_invitation, "field 'mTvToInvitation' and method 'onViewClicked'");
    target.mTvToInvitation = Utils.castView(view, R.id.tv_to_invitation, "field 'mTvToInvitation'", TextView.class);
    toInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'mTvAlert'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvAlertCount = Utils.findRequiredViewAsType(source, R.id.tv_alert_count, "field 'mTvAlertCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRedEnvelopeRemain = null;
    target.mTvToInvitation = null;
    target.mRecyclerView = null;
    target.mTvAlert = null;
    target.mRefreshLayout = null;
    target.mTvAlertCount = null;

    // Removing the listener stops clicks from reaching the activity after its fields have been
    // nulled.
    toInvitationView.setOnClickListener(null);
    toInvitationView = null;

    this.target = null;
  }
}
