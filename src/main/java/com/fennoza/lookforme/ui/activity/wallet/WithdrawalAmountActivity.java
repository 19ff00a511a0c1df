/*
 * Lets the user pick or type a withdrawal amount for one balance and passes a checked amount on to
 * the next withdrawal screen. The caller's WithdrawalAmountInfo is read from the intent before
 * layout. It drives the balance label, the minimum shown in two hints, the balance shown and the
 * checks on submit. A three-column grid of preset amounts from a string array stays in step with
 * the amount EditText: tapping a preset fills the field, and typing in the field clears every
 * preset selection. Submit refuses empty, unparseable, below-minimum or over-balance amounts with
 * a toast.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.MoneyFlowType;
import com.fennoza.lookforme.model.WithdrawalUnit;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.widget.VerticalItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalAmountActivity extends LFMBaseActivity {
    @BindView(R.id.tv_withdrawal_amount)
    TextView mTvWithdrawalAmount;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_money_count)
    TextView mTvMoneyCount;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_withdrawal_amount)
    EditText mEtWithdrawalAmount;
    @BindView(R.id.tv_cash_alert)
    TextView mTvCashAlert;
    @BindView(R.id.tv_balance_type)
    TextView mTvBalanceType;
    @BindView(R.id.tv_balance_cash_alert)
    TextView mTvBalanceCashAlert;
    /**
     * Created in onInitData; the item click listener and amountWatcher both call
     * notifyDataSetChanged on it to redraw the selection state.
     */
    private CommonAdapter<WithdrawalUnit> unitAdapter;
    /**
     * Set from the intent extra "bundleKey" in initBeforeLayout; onInitData and submitWithdrawal
     * dereference it without a check, so the extra must be present.
     */
    private WithdrawalAmountInfo amountInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_amount;
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("提现", true);
    }

    @Override
    protected void initBeforeLayout() {
        amountInfo = (WithdrawalAmountInfo) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // P_REWARD and CONTRIBUTION get the same label; any other type leaves the layout's own
        // text in place.
        if (amountInfo.mEnumBalanceCashType == MoneyFlowType.P_REWARD) {
            mTvBalanceType.setText("奖励红包余额");
        } else if (amountInfo.mEnumBalanceCashType == MoneyFlowType.BALANCE) {
            mTvBalanceType.setText("服务收入余额");
        } else if (amountInfo.mEnumBalanceCashType == MoneyFlowType.CONTRIBUTION) {
            mTvBalanceType.setText("奖励红包余额");
        } else if (amountInfo.mEnumBalanceCashType == MoneyFlowType.REFUND) {
            mTvBalanceType.setText("退款余额");
        }
        mTvCashAlert.setText("（不能低于" + amountInfo.limit + "元）");
        mTvBalanceCashAlert.setText(" (超过" + amountInfo.limit + "元可提现)");


        // moneyCount is shown as given here but parsed with Double.valueOf on submit, so it must
        // hold a plain number string.
        mTvMoneyCount.setText(amountInfo.moneyCount);
        final String[] unitArray = getResources().getStringArray(R.array.withdrawal_amount_unit);
        // One preset per entry of the string array, and every preset starts unselected.
        units = new ArrayList<>();
        for (int i = 0; i < unitArray.length; i++) {
            units.add(new WithdrawalUnit(unitArray[i], false));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new VerticalItemDecoration(this, 20));
        unitAdapter = new CommonAdapter<WithdrawalUnit>(this, R.layout.item_withdrawal_amount_layout
                , units) {
            @Override
            protected void convert(ViewHolder holder, WithdrawalUnit unit, int position) {
                // Selection lives in the model, not in the view, so each bind copies isSelected
                // onto the recycled tag view.
                final TextView tagView = (TextView) holder.getConvertView().findViewById(R.id.tv_tag);
                if (unit.isSelected()) {
                    tagView.setSelected(true);
                } else {
                    tagView.setSelected(false);
                }
                tagView.setText(unit.getAmount());
            }

        };
        mRecyclerView.setAdapter(unitAdapter);
        unitAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // setText on the EditText runs amountWatcher at once, and the watcher clears every
                // unit's selection. The chosen unit is marked selected only after that call, so it
                // stays highlighted; swapping those two steps would leave nothing selected.
                for (int i = 0; i < units.size(); i++) {
                    if (i == position) {
                        mEtWithdrawalAmount.setText(units.get(i).getAmount());
                        mTvWithdrawalAmount.setText("提现金额 :" + units.get(i).getAmount() + "元");
                        units.get(i).setSelected(true);
                    } else {
                        units.get(i).setSelected(false);
                    }
                }
                unitAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Registered last, after units and unitAdapter exist, because the watcher touches both.
        mEtWithdrawalAmount.addTextChangedListener(amountWatcher);

    }

    /**
     * Filled in onInitData and shared by the adapter, the click listener and amountWatcher, which
     * all change its selected flags.
     */
    List<WithdrawalUnit> units;

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable amount) {
            // Runs for preset taps as well as typing, so the summary label always mirrors the raw
            // field text and any edit drops the preset highlight.
            mTvWithdrawalAmount.setText("提现金额 :" + mEtWithdrawalAmount.getText().toString() + "元");
            for (WithdrawalUnit withdrawalUnit : units) {
                withdrawalUnit.setSelected(false);
            }
            unitAdapter.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submitWithdrawal();
    }

    private void submitWithdrawal() {
        String amountStr = mEtWithdrawalAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            showToast("请输入提现金额");
            return;
        }
        // Trimmed text that does not parse as a decimal number, such as a lone ".", is refused
        // like empty input.
        Double mAmount;
        try {
            mAmount = Double.valueOf(amountStr);
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }

        // An amount equal to the limit is accepted: with limit 50, 50 passes and 49.9 is refused.
        if (mAmount < amountInfo.limit) {
            showToast("提现金额不能小于" + amountInfo.limit + "元，请重新输入");
            return;
        }
        // The comparison is made in doubles against the balance string: with moneyCount "120", 120
        // passes and 120.01 is refused.
        if (mAmount > Double.valueOf(amountInfo.moneyCount)) {
            showToast("提现金额超过余额，请重新输入");
            return;
        }


        // The amount is passed as String.valueOf of the parsed Double, so input "50" arrives as
        // "50.0". finish then removes this screen from the back stack.
        MyApplication.startWithdrawalActivity(this, String.valueOf(mAmount), amountInfo.mEnumBalanceCashType);
        finish();
    }

    /**
     * Serializable so it can travel as an intent extra. limit is the whole-number minimum that the
     * hints show and that submit enforces.
     */
    public static class WithdrawalAmountInfo implements Serializable {
        public String moneyCount;
        public MoneyFlowType mEnumBalanceCashType;
        public int limit;
    }

}
