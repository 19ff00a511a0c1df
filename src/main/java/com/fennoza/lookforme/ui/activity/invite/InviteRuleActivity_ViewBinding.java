/*
 * Binds three views of the rule activity to its fields and sends clicks on the share text to
 * onViewClicked through a debouncing listener. unbind() clears the fields and the listener. A
 * second call to unbind() throws, because target is already null.
 */
package com.fennoza.lookforme.ui.activity.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class InviteRuleActivity_ViewBinding<T extends InviteRuleActivity> implements Unbinder {
  protected T target;

  private View zhuanfaView;

  @UiThread
  public InviteRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zhuanfa, "field 'mTvZhuanfa' and method 'onViewClicked'");
    target.mTvZhuanfa = Utils.castView(view, R.id.tv_zhuanfa, "field 'mTvZhuanfa'", TextView.class);
    // Kept so that unbind() can remove the click listener, which holds a reference to target.
    zhuanfaView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one click, so a double tap does
    // not share or open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'mRlBottomBar'", RelativeLayout.class);
    target.mRvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'mRvReward'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeat call hit the check above and throw.
    this.target = null;

    target.mTvZhuanfa = null;
    target.mRlBottomBar = null;
    target.mRvReward = null;

    // Removing the listener drops the reference to the activity that its anonymous class captured.
    zhuanfaView.setOnClickListener(null);
    zhuanfaView = null;
  }
}
