/*
 * Connects RewardWithdrawalActivity to its layout. It fills the three TextView fields from source
 * and sends clicks on tv_cash, tv_zhuanfa and tv_go_invite_rule to target.onViewClicked. The
 * constructor keeps the clickable views so that unbind can later detach their listeners and clear
 * every field. unbind may run only once per binding.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class RewardWithdrawalActivity_ViewBinding<T extends RewardWithdrawalActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View cashView;
    private View shareView;
    private View inviteRuleView;

    @UiThread
    public RewardWithdrawalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvBalanceCashAlert = Utils.findRequiredViewAsType(source, R.id.tv_balance_cash_alert, "field 'mTvBalanceCashAlert'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        View view;
        // One lookup serves both as the mTvCash field and as a click source. castView checks that
        // the view really is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cash, "field 'mTvCash' and method 'onViewClicked'");
        target.mTvCash = Utils.castView(view, R.id.tv_cash, "field 'mTvCash'", TextView.class);
        this.cashView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly.
        // The shared onViewClicked then switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhuanfa, "method 'onViewClicked'");
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_invite_rule, "method 'onViewClicked'");
        this.inviteRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBalanceCashAlert = null;
        target.mTvMoney = null;
        target.mTvCash = null;

        // Each anonymous listener holds the activity it forwards to, so clearing the listeners
        // stops the views from keeping the activity alive.
        this.cashView.setOnClickListener(null);
        this.cashView = null;

        this.shareView.setOnClickListener(null);
        this.shareView = null;

        this.inviteRuleView.setOnClickListener(null);
        this.inviteRuleView = null;

        // Cleared last, which is what marks the binding as unbound for the check above.
        this.target = null;
    }
}
