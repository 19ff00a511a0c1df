/*
 * Connects WalletActivity to its layout. It fills its twelve view fields from source and sends
 * clicks on six of them to target.onViewClicked. The six clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind then nulls every target field and the
 * target itself. A binding supports exactly one unbind.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses this to detect a repeated call.
     */
    protected T target;


    /**
     * One field per clickable view. They are needed only to reach the views again in unbind.
     */
    private View withdrawalRecordView;
    private View moneyDetailView;
    private View rewardView;
    private View balanceView;
    private View contributionView;
    private View refundView;

    @UiThread
    public WalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        // Clickable fields are looked up once and then cast. The same View is used for the field,
        // the listener and the saved reference.
        view = Utils.findRequiredView(source, R.id.tv_withdrawal_record, "field 'mTvWithdrawalRecord' and method 'onViewClicked'");
        target.mTvWithdrawalRecord = Utils.castView(view, R.id.tv_withdrawal_record, "field 'mTvWithdrawalRecord'", TextView.class);
        this.withdrawalRecordView = view;
        // Each of the six listeners forwards to the same onViewClicked, which tells the buttons
        // apart by view id. Debouncing drops a second tap that follows too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only fields are fetched and type-checked in one call and get no listener.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_money_detail, "field 'mTvMoneyDetail' and method 'onViewClicked'");
        target.mTvMoneyDetail = Utils.castView(view, R.id.tv_money_detail, "field 'mTvMoneyDetail'", TextView.class);
        this.moneyDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mRlContent is bound with the others and cleared in unbind.
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mTvMoneyCountReward = Utils.findRequiredViewAsType(source, R.id.tv_money_count_reward, "field 'mTvMoneyCountReward'", TextView.class);
        // The reward, balance, contribution and refund buttons follow the same pattern: find,
        // cast, save and attach a listener.
        view = Utils.findRequiredView(source, R.id.tv_get_money_reward, "field 'mTvGetMoneyReward' and method 'onViewClicked'");
        target.mTvGetMoneyReward = Utils.castView(view, R.id.tv_get_money_reward, "field 'mTvGetMoneyReward'", TextView.class);
        this.rewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvMoneyCountBalance = Utils.findRequiredViewAsType(source, R.id.tv_money_count_balance, "field 'mTvMoneyCountBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_money_balance, "field 'mTvGetMoneyBalance' and method 'onViewClicked'");
        target.mTvGetMoneyBalance = Utils.castView(view, R.id.tv_get_money_balance, "field 'mTvGetMoneyBalance'", TextView.class);
        this.balanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvMoneyCountContribution = Utils.findRequiredViewAsType(source, R.id.tv_money_count_contribution, "field 'mTvMoneyCountContribution'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_money_contribution, "field 'mTvGetMoneyContribution' and method 'onViewClicked'");
        target.mTvGetMoneyContribution = Utils.castView(view, R.id.tv_get_money_contribution, "field 'mTvGetMoneyContribution'", TextView.class);
        this.contributionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvMoneyCountRefund = Utils.findRequiredViewAsType(source, R.id.tv_money_count_refund, "field 'mTvMoneyCountRefund'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_money_refund, "field 'mTvGetMoneyRefund' and method 'onViewClicked'");
        target.mTvGetMoneyRefund = Utils.castView(view, R.id.tv_get_money_refund, "field 'mTvGetMoneyRefund'", TextView.class);
        this.refundView = view;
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
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All twelve fields set in the constructor are cleared, so the activity holds no views
        // after unbind.
        target.mTvWithdrawalRecord = null;
        target.mTvMoney = null;
        target.mTvMoneyDetail = null;
        target.mRlContent = null;
        target.mTvMoneyCountReward = null;
        target.mTvGetMoneyReward = null;
        target.mTvMoneyCountBalance = null;
        target.mTvGetMoneyBalance = null;
        target.mTvMoneyCountContribution = null;
        target.mTvGetMoneyContribution = null;
        target.mTvMoneyCountRefund = null;
        target.mTvGetMoneyRefund = null;

        // Each listener captures target, so removing the listeners ends the views' hold on the
        // activity.
        this.withdrawalRecordView.setOnClickListener(null);
        this.withdrawalRecordView = null;

        this.moneyDetailView.setOnClickListener(null);
        this.moneyDetailView = null;

        this.rewardView.setOnClickListener(null);
        this.rewardView = null;

        this.balanceView.setOnClickListener(null);
        this.balanceView = null;

        this.contributionView.setOnClickListener(null);
        this.contributionView = null;

        this.refundView.setOnClickListener(null);
        this.refundView = null;

        // Cleared last. It is the marker the check above relies on.
        this.target = null;
    }
}
