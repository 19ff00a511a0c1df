/*
 * Binds the views of WithdrawalAmountActivity to its fields and wires the submit button, then
 * clears those references again in unbind. The constructor looks up each view by id in the source
 * view, and ButterKnife fails the binding if a required view is missing or has the wrong type. The
 * submit view is kept in a field so that unbind can remove the click listener set on it.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class WithdrawalAmountActivity_ViewBinding<T extends WithdrawalAmountActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listener that the constructor set.
     */
    private View submitView;

    @UiThread
    public WithdrawalAmountActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mTvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'mTvWithdrawalAmount'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener drops a click that comes right after the previous one, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'mTvMoneyCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_amount, "field 'mEtWithdrawalAmount'", EditText.class);
        target.mTvCashAlert = Utils.findRequiredViewAsType(source, R.id.tv_cash_alert, "field 'mTvCashAlert'", TextView.class);
        target.mTvBalanceType = Utils.findRequiredViewAsType(source, R.id.tv_balance_type, "field 'mTvBalanceType'", TextView.class);
        target.mTvBalanceCashAlert = Utils.findRequiredViewAsType(source, R.id.tv_balance_cash_alert, "field 'mTvBalanceCashAlert'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvWithdrawalAmount = null;
        target.mBtnSubmit = null;
        target.mRlBottom = null;
        target.mTvMoneyCount = null;
        target.mRecyclerView = null;
        target.mEtWithdrawalAmount = null;
        target.mTvCashAlert = null;
        target.mTvBalanceType = null;
        target.mTvBalanceCashAlert = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
