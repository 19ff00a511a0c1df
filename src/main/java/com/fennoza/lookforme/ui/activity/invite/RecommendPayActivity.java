/*
 * Shows the user who recommended the logged-in user, and a pay button that starts a WeChat
 * payment. onInitData loads the recommender by the user's pid. A tap requests a prepay order from
 * the server and passes the reply to PayManager, with this activity as its callback. PayManager's
 * callbacks only show toasts. The screen closes with RESULT_OK when a PayResultEvent of type 0
 * with result 0 reaches the main-thread subscriber.
 */
package com.fennoza.lookforme.ui.activity.invite;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.event.PayResultEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetPrepayResp;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.utils.pay.wechat.PayManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 邀请购买页
 */
public class RecommendPayActivity extends LFMBaseActivity implements PayManager.PayCallback {


    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout mRlBottomBar;
    @BindView(R.id.iv_header_recommend)
    ImageView mIvHeaderRecommend;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_recommend_name)
    TextView mTvRecommendName;
    @BindView(R.id.tv_recommend_money)
    TextView mTvRecommendMoney;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;



    @Override
    protected void initBeforeLayout() {

    }



    @Override
    protected void onPostCreateHook() {

        showNotice("出售赚钱",true);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_pay;
    }


    @OnClick(R.id.tv_pay)
    public void onViewClicked() {

        // Each tap starts a new prepay request; only the binding's debouncing limits repeats.
        requestPrepay();

    }

    @Override
    protected void onInitData() {
        super.onInitData();
        loadRecommender();
    }
    private void loadRecommender() {

        // Looks up the recommender by the current user's pid, so LocalManger.sPersonalCenterResp
        // and its user info must already be loaded.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().
                create(SiteApi.class).GetUserInfo(String.valueOf(LocalManger.sPersonalCenterResp.getUser_info().getPid()), ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<GetUserInfoResp>(this) {

            @Override
            public void onSuccess(GetUserInfoResp resultBean) {

                // showLoadingDialog(false) is called on every exit path, so the indicator is
                // cleared whichever callback fires.
                showLoadingDialog(false);

                // A non-null reply is assumed to carry user info; its image and name fill the
                // header views.
                if (resultBean != null) {

                    ImageLoader2.loadImage(RecommendPayActivity.this,resultBean.getUser_info().getImgs(),mIvHeaderRecommend);
                    mTvRecommendName.setText(resultBean.getUser_info().getName());
                }

            }

            @Override
            public void onFailure(String message) {
                showLoadingDialog(false);
                showToast(message);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }
        });

    }

    /**
     * 微信获取prepare
     */
    private void requestPrepay() {
        // The dialog is shown before the request, and both callbacks hide it again.
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(UserApi.class).Prepay(0, 0, ServiceManager
                        .getLocalDataManager().getLoginId(), ServiceManager
                        .getToken(), 2), this).subscribe(new ResultSubscriber<GetPrepayResp>(this) {
            @Override
            public void onSuccess(GetPrepayResp resultBean) {
                showLoadingDialog(false);
                // The reply is passed straight to PayManager without a null check.
                startWechatPay(resultBean);
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                showLoadingDialog(false);
            }
        });
    }


    /**
     * 微信支付
     *
     * @param data
     */
    private void startWechatPay(GetPrepayResp data) {

        // Passing this as the callback routes the outcome to onPaySuccess, onPayFailure and
        // onPayCancel below.
        new PayManager.Builder().setActivity(this)
                .setAppId("YOUR_WECHAT_APP_ID")
                .setCallback(this)
                .build()
                .pay(data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        // Only type 0 with result 0 closes the screen; for example, type 0 with result -1 leaves
        // it open.
        if (event.getType() == 0) {
            if (event.getResult() == 0) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onPaySuccess(PayManager manager) {
        // Success only shows a toast; closing the screen is left to the PayResultEvent handler.
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPayFailure(PayManager manager) {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayCancel(PayManager manager) {

    }

}
