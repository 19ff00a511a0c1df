/*
 * Connects WithdrawalActivity to its layout. It fills the two input fields and the amount
 * TextView, and sends btn_submit clicks to the no-argument target.onViewClicked. unbind clears the
 * fields, the submit listener and the target, and throws if called a second time.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
    protected T target;


    /**
     * btn_submit has no field on the activity. It is kept here only so unbind can detach its
     * listener.
     */
    private View submitView;

    @UiThread
    public WithdrawalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        target.mEtAliPayAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account, "field 'mEtAliPayAccount'", EditText.class);
        target.mEtAliPayName = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_name, "field 'mEtAliPayName'", EditText.class);
        target.mTvAliPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay_money, "field 'mTvAliPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on, since the activity's handler takes no
                // argument. Debouncing drops a quick second tap.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAliPayAccount = null;
        target.mEtAliPayName = null;
        target.mTvAliPayMoney = null;

        // Removing the listener drops the captured reference to the activity.
        this.submitView.setOnClickListener(null);
        this.submitView = null;

        this.target = null;
    }
}
