/*
 * Final withdrawal step. initBeforeLayout reads WithdrawalInfo from the "bundleKey" extra, and
 * initViews shows its amount. Submitting checks that both text fields are filled and then sends
 * UserApi.AddCash with the type's value, the account, the name, the amount, the login id, the
 * token and 2. A successful reply closes the screen, and a failure keeps it open with the server's
 * message.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.MoneyFlowType;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.MoneyResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;

public class WithdrawalActivity extends LFMBaseActivity {

    /**
     * Must be set by initBeforeLayout before initViews and submitWithdrawal read it.
     */
    private WithdrawalActivity.WithdrawalInfo info;

    /**
     * The amount stays a string. It is shown with a suffix and passed unchanged to AddCash, with
     * the balance it comes from as AddCash's type.
     */
    public static class WithdrawalInfo implements Serializable {
        public String withdrawalAmount;
        public MoneyFlowType type;
    }

    @BindView(R.id.et_ali_pay_account)
    EditText mEtAliPayAccount;
    @BindView(R.id.et_ali_pay_name)
    EditText mEtAliPayName;
    @BindView(R.id.tv_ali_pay_money)
    TextView mTvAliPayMoney;

    @Override
    protected void onPostCreateHook() {
        showNotice("提现",true);
    }

    @Override
    protected void initBeforeLayout() {
        info = (WithdrawalInfo) getIntent().getSerializableExtra("bundleKey");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The amount string is shown as it arrived with the "元" unit appended, for example
        // "120.00" becomes "120.00元".
        mTvAliPayMoney.setText(info.withdrawalAmount+"元");
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submitWithdrawal();
    }

    private void submitWithdrawal() {
        // Trimmed, so an entry made only of spaces counts as empty below and is sent without
        // surrounding spaces.
        String account = mEtAliPayAccount.getText().toString().trim();
        String name = mEtAliPayName.getText().toString().trim();
        // Checked in order, so only the first missing field is reported and no request is made.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入支付宝账号");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToast("请输入支付宝姓名");
            return;
        }

        // Both callbacks hide this dialog again.
        showLoadingDialog(true);
        RxUtils.applySchedulers(
                RetrofitFactory.getInstance().create(UserApi.class)
                        .AddCash(info.type.value(),account,name,info.withdrawalAmount, ServiceManager.getLocalDataManager().getLoginId(),ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<MoneyResp>(this) {
                    @Override
                    public void onSuccess(MoneyResp resp) {
                        showLoadingDialog(false);
                        showToast("提交成功");
                        // Closing on success returns to the previous screen. On failure the
                        // entered details stay so the user can resubmit.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                });
    }
}
