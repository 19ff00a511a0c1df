/*
 * Shows the reward balance handed over in the "bundleKey" extra and lets the user withdraw it once
 * it reaches the limit. The same screen can share an invite link or open the invite rules.
 * initBeforeLayout must read the extra before initViews uses it to fill the amount, the limit note
 * and the withdraw button. The button's selected state decides whether the withdraw click does
 * anything. Sharing either opens InviteToSellActivity or sends a web link through Umeng's
 * ShareAction, and shareListener reports the outcome.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.MoneyFlowType;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.WithdrawalUnit;
import com.fennoza.lookforme.ui.activity.invite.InviteRuleActivity;
import com.fennoza.lookforme.ui.activity.invite.InviteToSellActivity;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;

public class RewardWithdrawalActivity extends LFMBaseActivity {

    /**
     * Set in initBeforeLayout and read by initViews and startWithdrawal, so those two rely on the
     * extra being present.
     */
    private RewardWithdrawalActivity.RewardWithdrawalInfo info;

    /**
     * Serializable so it can travel as an Intent extra. moneyCount is kept as text and parsed with
     * Double.valueOf for the comparison with limit.
     */
    public static class RewardWithdrawalInfo implements Serializable {
        public String moneyCount;
        public int limit;
    }

    @BindView(R.id.tv_cash)
    TextView mTvCash;

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_balance_cash_alert)
    TextView mTvBalanceCashAlert;
    private CommonAdapter<WithdrawalUnit> adapter;

    @Override
    protected void initBeforeLayout() {
        info = (RewardWithdrawalInfo) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("奖励红包提现",true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_withdrawal;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvMoney.setText(info.moneyCount);

        mTvBalanceCashAlert.setText("（达到" + info.limit + "元可提现）");
        // With limit 50, a moneyCount of "35.50" parses to 35.5, which is below 50, so the
        // insufficient-balance state is shown. With "50", the test 50 < 50 is false and withdrawal
        // is offered.
        if (Double.valueOf(info.moneyCount) < info.limit) {
            // The selected flag doubles as the enabled state: onViewClicked only starts a
            // withdrawal when it is set.
            mTvCash.setSelected(false);
            mTvCash.setText("余额不足");
        } else {
            mTvCash.setSelected(true);
            mTvCash.setText("提现");
        }
    }

    @OnClick({R.id.tv_cash, R.id.tv_zhuanfa, R.id.tv_go_invite_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhuanfa:
                // Nothing happens unless checkNetworkAndLogin(true) returns true.
                if (!checkNetworkAndLogin(true))
                    return;

                // A user with a nonzero pid and can_recommend below 1 is sent to
                // InviteToSellActivity. Everyone else shares a recommend-registration link that
                // carries their own user id as the pid parameter.
                if (LocalManger.sPersonalCenterResp.getUser_info().getPid() != 0 && LocalManger.sPersonalCenterResp.getUser_info().getCan_recommend() < 1) {
                    startActivity(new Intent(this, InviteToSellActivity.class));
                } else {
                    UMImage image = new UMImage(this, R.drawable.share);//资源文件
                    String path ="http://www.app.example/site/recommend-reg?pid="+ServiceManager.getAccountManager().getUserInfo().id;
                    UMWeb web = new UMWeb(path);
                    web.setTitle("好消息通知");//标题
                    web.setDescription("登录点他即可领取500元新手红包。");//描述
                    web.setThumb(image);
                    // Shares to WeChat only, and results go to shareListener.
                    new ShareAction(RewardWithdrawalActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                }
                break;
            case R.id.tv_cash:
                // A tap on the button in its unselected, insufficient state is ignored.
                if (mTvCash.isSelected()) {
                    startWithdrawal();
                }
                break;
            case R.id.tv_go_invite_rule:
                navigateTo(InviteRuleActivity.class);
                break;
        }
    }

    private void startWithdrawal() {
        // Passes the amount string, the limit and MoneyFlowType.P_REWARD on, and then closes this
        // screen so going back skips it.
        MyApplication.startWithdrawalAmountActivity(this,info.moneyCount, info.limit, MoneyFlowType.P_REWARD);
        finish();
    }

    /**
     * Shows a long toast for success, error (with the throwable's message) and cancel. onStart
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(RewardWithdrawalActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(RewardWithdrawalActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(RewardWithdrawalActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };
}
