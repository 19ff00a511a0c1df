/*
 * Connects RedEnvelopeFragment's annotated fields to views from an inflated layout and forwards
 * their clicks to its handler. The constructor looks each view up by id in source, so it can only
 * run once the layout exists. unbind() reverses every step and may be called only once per
 * binding.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennoza.lookforme.R;

/**
 * Binds the RedEnvelopeFragment views and sends clicks on tv_zhuanfa and tv_to_my_invitation to
 * onViewClicked. The two clicked views are kept so unbind() can detach their listeners.
 */
public class RedEnvelopeFragment_ViewBinding<T extends RedEnvelopeFragment> implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a second unbind() call is detected.
   */
  protected T target;

  private View viewTvZhuanfa;

  private View viewTvToMyInvitation;

  @UiThread
  public RedEnvelopeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the description string names the field in that error.
    target.mTvSmallRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_small_red_envelope, "field 'mTvSmallRedEnvelope'", TextView.class);
    target.mTvRedEnvelopeCount1 = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_count_1, "field 'mTvRedEnvelopeCount1'", TextView.class);
    // Looked up as a plain View first because the same view serves as both the field value and the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_zhuanfa, "field 'mTvZhuanfa' and method 'onViewClicked'");
    target.mTvZhuanfa = Utils.castView(view, R.id.tv_zhuanfa, "field 'mTvZhuanfa'", TextView.class);
    // Kept here so unbind() can still remove the listener after the target's field has been
    // nulled.
    viewTvZhuanfa = view;
    // DebouncingOnClickListener drops clicks that arrive before the pending one is handled, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_my_invitation, "field 'mTvToMyInvitation' and method 'onViewClicked'");
    target.mTvToMyInvitation = Utils.castView(view, R.id.tv_to_my_invitation, "field 'mTvToMyInvitation'", TextView.class);
    viewTvToMyInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlContainer1 = Utils.findRequiredViewAsType(source, R.id.ll_container_1, "field 'mLlContainer1'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlContainer2 = Utils.findRequiredViewAsType(source, R.id.ll_container_2, "field 'mLlContainer2'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvRedEnvelopeCountHeader = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_count_header, "field 'mTvRedEnvelopeCountHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of going on with the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSmallRedEnvelope = null;
    target.mTvRedEnvelopeCount1 = null;
    target.mTvZhuanfa = null;
    target.mTvToMyInvitation = null;
    target.mLlContainer1 = null;
    target.mRecyclerView = null;
    target.mLlContainer2 = null;
    target.mRefreshLayout = null;
    target.mTvRedEnvelopeCountHeader = null;

    // Listeners are removed through the saved views because the target's fields were cleared
    // above.
    viewTvZhuanfa.setOnClickListener(null);
    viewTvZhuanfa = null;
    viewTvToMyInvitation.setOnClickListener(null);
    viewTvToMyInvitation = null;

    this.target = null;
  }
}
