/*
 * Wallet screen. onInitData fetches the four balances (balance, refund, p_reward, contribution)
 * through UserApi.Money, keeps the response in moneyResp and shows a total plus each amount. The
 * clicks open the bill list, the withdrawal records, or a withdrawal flow for one balance type,
 * with that type's cash limit taken from LocalManger.mBaseCfgBean. The reward balance goes through
 * RewardWithdrawalActivity first. The other three go straight to the amount screen with their
 * MoneyFlowType.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.MoneyFlowType;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.MoneyResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

public class WalletActivity extends LFMBaseActivity {


    @BindView(R.id.tv_withdrawal_record)
    TextView mTvWithdrawalRecord;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_detail)
    TextView mTvMoneyDetail;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.tv_money_count_reward)
    TextView mTvMoneyCountReward;
    @BindView(R.id.tv_get_money_reward)
    TextView mTvGetMoneyReward;
    @BindView(R.id.tv_money_count_balance)
    TextView mTvMoneyCountBalance;
    @BindView(R.id.tv_get_money_balance)
    TextView mTvGetMoneyBalance;
    @BindView(R.id.tv_money_count_contribution)
    TextView mTvMoneyCountContribution;
    @BindView(R.id.tv_get_money_contribution)
    TextView mTvGetMoneyContribution;
    @BindView(R.id.tv_money_count_refund)
    TextView mTvMoneyCountRefund;
    @BindView(R.id.tv_get_money_refund)
    TextView mTvGetMoneyRefund;
    /**
     * Null until the money request succeeds. The withdrawal clicks are ignored while it is null.
     */
    private MoneyResp moneyResp;

    @Override
    protected void onPostCreateHook() {
        showNotice("钱包",true);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        // Shown before the request. Both callbacks hide it, so it is always dismissed whether the
        // request succeeds or fails.
        showLoadingDialog(true);
        RxUtils.applySchedulers(
                RetrofitFactory.getInstance().create(UserApi.class)
                        .Money(ServiceManager.getLocalDataManager().getLoginId(),ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<MoneyResp>(this) {
                    @Override
                    public void onSuccess(MoneyResp resp) {
                        showLoadingDialog(false);
                        // Stored before showMoney so the withdrawal clicks, which read moneyResp,
                        // work as soon as the amounts are visible.
                        moneyResp=resp;
                        showMoney(resp);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure moneyResp stays null, so the four withdrawal buttons keep
                        // doing nothing on this screen.
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                });
    }

    private void showMoney(MoneyResp resp) {
        // Each amount string is parsed and the four are added up. For example, "10.5" + "2" +
        // "0.25" + "3" gives 15.75, shown as "¥15.75", since %.2f rounds to two decimals.
        Double moneyCount = Double.valueOf(resp.getBalance())+ Double.valueOf(resp.getRefund())+ Double.valueOf(resp.getP_reward())+Double.valueOf(resp.getContribution());
        mTvMoney.setText("¥"+String.format("%.2f",moneyCount));
        // The per-type rows show the server strings as received, with only the "¥" prefix and no
        // reformatting.
        mTvMoneyCountBalance.setText("¥"+resp.getBalance());
        mTvMoneyCountContribution.setText("¥"+resp.getContribution());
        mTvMoneyCountRefund.setText("¥"+resp.getRefund());
        mTvMoneyCountReward.setText("¥"+resp.getP_reward());
    }

    @OnClick({R.id.tv_withdrawal_record,R.id.tv_money_detail, R.id.tv_get_money_reward, R.id.tv_get_money_balance, R.id.tv_get_money_contribution, R.id.tv_get_money_refund})
    public void onViewClicked(View view) {
        // The bill list and withdrawal records open at any time, while the other four ids need
        // moneyResp. This guard is what keeps the switch below from dereferencing a null response.
        if (moneyResp == null && view.getId() != R.id.tv_money_detail && view.getId() != R.id.tv_withdrawal_record) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_money_detail:
                navigateTo(BillListActivity.class);
                break;
            case R.id.tv_withdrawal_record:
                navigateTo(WithdrawalListActivity.class);
                break;
            case R.id.tv_get_money_reward:
                // Passes the reward amount and the reward cash limit. The next screen checks that
                // limit itself before going on to the amount entry.
                MyApplication.startRewardWithdrawalActivity(
                        this, moneyResp.getP_reward(), LocalManger.mBaseCfgBean.getCashLimit().getP_reward());
                break;

            case R.id.tv_get_money_balance:
                // Each direct withdrawal passes the balance string, that type's cash limit and the
                // MoneyFlowType naming which balance is drawn from.
                MyApplication.startWithdrawalAmountActivity(
                        this, moneyResp.getBalance(), LocalManger.mBaseCfgBean.getCashLimit().getBalance(),MoneyFlowType.BALANCE);
                break;

            case R.id.tv_get_money_contribution:
                MyApplication.startWithdrawalAmountActivity(
                        this, moneyResp.getContribution(), LocalManger.mBaseCfgBean.getCashLimit().getContribution(),MoneyFlowType.CONTRIBUTION);
                break;

            case R.id.tv_get_money_refund:
                MyApplication.startWithdrawalAmountActivity(
                        this, moneyResp.getRefund(), LocalManger.mBaseCfgBean.getCashLimit().getRefund(),MoneyFlowType.REFUND);
                break;
        }
    }
}
