/*
 * Shows the red-envelope invitation screen. For a logged-in user it fetches the team list, and the
 * number of entries decides which panel appears: an invitation panel counting down from 50, or a
 * coupon panel. loadData drives this, and it runs again whenever a UserInfoRefreshEvent arrives on
 * the bus. Reaching 50 entries calls autoRefresh, whose onRefresh callback loads the coupons, and
 * tapping a coupon's cash view calls the cash endpoint and then opens the withdrawal screen. A
 * share action, built once and reused, sends the invitation page to WEIXIN, and isSharing keeps a
 * second tap from starting another share while one is pending.
 */
package com.fennoza.lookforme.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.VouchersAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.MoneyFlowType;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.CouponListResp;
import com.fennoza.lookforme.server.response.TeamResp;
import com.fennoza.lookforme.ui.activity.redenvelope.RedEnvelopeGetListActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.RxUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so the pull-to-refresh layout can call back into this fragment.
 */
public class RedEnvelopeFragment extends LFMBaseFragment implements OnRefreshListener {

    @BindView(R.id.tv_red_envelope_count_header)
    TextView mTvRedEnvelopeCountHeader;
    @BindView(R.id.tv_red_envelope_count_1)
    TextView mTvRedEnvelopeCount1;
    @BindView(R.id.tv_zhuanfa)
    TextView mTvZhuanfa;
    @BindView(R.id.tv_to_my_invitation)
    TextView mTvToMyInvitation;
    @BindView(R.id.ll_container_1)
    LinearLayout mLlContainer1;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_small_red_envelope)
    TextView mTvSmallRedEnvelope;
    @BindView(R.id.ll_container_2)
    LinearLayout mLlContainer2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Last team response from loadTeam; it stays null until a request succeeds and is handed as-is
     * to the invitation list screen.
     */
    private TeamResp teamResp;
    /**
     * Built by buildShareAction when loadData passes its check, or on the first share tap if still
     * null; later shares reuse the same object.
     */
    private ShareAction shareAction ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_envelope;
    }

    @Override
    protected void initBeforeView() {
    }

    @Override
    protected void setupViews(View view) {
        // Registering on the bus is what lets onEventMainThread receive UserInfoRefreshEvent and
        // rerun loadData.
        BusManager.getInstance().register(this);
        // The fragment registers itself here, so the onRefresh() override below reloads the coupon list.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        // Without network or login no request is made and the invitation panel shows its default
        // state: the full count of 50 and zero claimed.
        if (checkNetworkAndLogin(false)) {
            loadTeam();
        } else {
            mLlContainer1.setVisibility(View.VISIBLE);
            mLlContainer2.setVisibility(View.GONE);
            mTvRedEnvelopeCount1.setText("50");
            mTvToMyInvitation.setText("已有 0人领取              去看看>");
        }

        // The share link embeds the logged-in user's id, so the share action is only built after
        // the same check passes.
        if (checkNetworkAndLogin(false)) {
            buildShareAction();
        }
    }

    private void buildShareAction() {
        UMImage image = new UMImage(getContext(), R.drawable.share);//资源文件
        // The shared page link carries the current user's id as its pid query parameter.
        UMWeb web = new UMWeb("http://share.example/site/recommend-reg?pid=" + ServiceManager.getAccountManager().getUserInfo().id);
        web.setTitle("达人在点他，一点Ta就来");//标题
        web.setDescription("找达人，上点他，可点达人，可挣外快，我在点他等你！");//描述
        web.setThumb(image);  //缩略图
        // Targets only WEIXIN and routes every outcome to shareListener, which is where isSharing
        // gets cleared.
        shareAction = new ShareAction(getBaseActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener);
    }

    /**
     * Requests the Team list (arguments 0, login id, token, 2) and stores
     * the result in teamResp for the invitation-list screen.
     */
    private void loadTeam() {
        showLoading(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Team(
                0,
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), 2
        ), this)
                .subscribe(new ResultSubscriber<TeamResp>(this) {
                    @Override
                    public void onSuccess(TeamResp response) {
                        showLoading(false);
                        teamResp = response;
                        // The view is reset to the default invitation state first, so the branches
                        // below only need to override what differs.
                        mLlContainer1.setVisibility(View.VISIBLE);
                        mLlContainer2.setVisibility(View.GONE);
                        mTvRedEnvelopeCount1.setText("50");
                        // The header wording is chosen by comparing the count text with "50": one
                        // wording while nothing is claimed, the other once the count has dropped.
                        mTvRedEnvelopeCountHeader.setText(mTvRedEnvelopeCount1.getText().equals("50") ? "内有" : "还剩");
                        mTvToMyInvitation.setText("已有 0人领取              去看看>");

                        // A null or empty list keeps the default state set just above.
                        if (response == null || response.getList() == null || response.getList().size() == 0) {
                            //点击领取按钮
                        } else {
                            // At 50 or more entries the coupon panel replaces the invitation
                            // panel, and autoRefresh fires onRefresh, which loads the coupon list.
                            if (response.getList().size() >= 50) {
                                //点击收取优惠券
                                mLlContainer1.setVisibility(View.GONE);
                                mLlContainer2.setVisibility(View.VISIBLE);
                                mRefreshLayout.autoRefresh();
                            } else {
                                //点击领取按钮
                                mLlContainer1.setVisibility(View.VISIBLE);
                                mLlContainer2.setVisibility(View.GONE);
                                // The remaining count is 50 minus the entries; for example 30
                                // entries shows 20, and the header switches wording because the
                                // text is no longer "50".
                                mTvRedEnvelopeCount1.setText((50 - response.getList().size()) + "");
                                mTvRedEnvelopeCountHeader.setText(mTvRedEnvelopeCount1.getText().equals("50") ? "内有" : "还剩");
                                // The claimed count goes into the invitation text, e.g. 30 entries
                                // gives "已有 30人领取".
                                mTvToMyInvitation.setText("已有 " + response.getList().size() + "人领取              去看看>");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure only the spinner is cleared, so the panels keep whatever they
                        // showed before.
                        showLoading(false);
                    }
                });
    }

    /**
     * Fetches the user's coupons; in this class it is only called from onRefresh, so every outcome
     * has to end the refresh animation.
     */
    private void loadCouponList() {
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Coupon_list(
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), 2
        ), this)
                .subscribe(new ResultSubscriber<CouponListResp>(this) {
                    @Override
                    public void onSuccess(CouponListResp response) {
                        // mRefreshLayout.finishRefresh() is called on both success and failure.
                        mRefreshLayout.finishRefresh();
                        if (response == null || response.getList() == null || response.getList().size() == 0) {
                            //暂无优惠券
                        } else {
                            // A new layout manager and adapter are created on each non-empty load,
                            // replacing the previous list; an empty result leaves the old list on
                            // screen.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            final VouchersAdapter voucherAdapter = new VouchersAdapter(response.getList());
                            voucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only clicks on the cash-status child start cashing. The
                                    // row's id is a String parsed with Integer.parseInt, so a
                                    // non-numeric id throws NumberFormatException.
                                    if (view.getId() == R.id.tv_cash_status) {
                                        //去提现
                                        cashCoupon(Integer.parseInt(((CouponListResp.ListBean) voucherAdapter.getData().get(position)).getId()), ((CouponListResp.ListBean) voucherAdapter.getData().get(position)).getAmount());
                                    }
                                }
                            });
                            mRecyclerView.setAdapter(voucherAdapter);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void lazyLoad() {

    }

    @OnClick({R.id.tv_to_my_invitation, R.id.tv_zhuanfa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_my_invitation:
                if (checkNetworkAndLogin(true)) {
                    Intent intent = new Intent(getContext(), RedEnvelopeGetListActivity.class);
                    RedEnvelopeGetListActivity.TeamBundle teamBundle = new RedEnvelopeGetListActivity.TeamBundle();
                    // teamResp is null until loadTeam succeeds, so the list screen can receive a
                    // bundle whose team field is null.
                    teamBundle.mTeamResp = teamResp;
                    intent.putExtra("bundleKey", teamBundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_zhuanfa:
                // isSharing rejects a second share until the listener reports a result, an error
                // or a cancel.
                if (checkNetworkAndLogin(true) && !isSharing) {
                    if (shareAction == null) {
                        // Covers the case where loadData ran before login and so never built the
                        // share action.
                        buildShareAction();
                    }
                    // Set before share() so that a tap arriving before onStart fires is also
                    // rejected.
                    isSharing = true;
                    shareAction.share();
                }
                break;
        }
    }

    /**
     * amount is final because the Runnable posted below reads it after this method returns.
     */
    private void cashCoupon(int id, final int amount) {
        showLoading(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Coupon_cash(
                id,
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), 2
        ), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        showLoading(false);
                        // Opening the withdrawal screen is posted to the application's main
                        // handler instead of being run inside the callback; the coupon amount is
                        // passed as text and P_REWARD as the flow type.
                        MyApplication.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.startWithdrawalActivity(getContext(), String.valueOf(amount), MoneyFlowType.P_REWARD);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        showLoading(false);
                        // The failure toast shows the error string exactly as the subscriber
                        // delivers it.
                        showInfoToast(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // showLoading(false) is called on success, failure and completion, so the
                        // spinner ends whichever of these callbacks fire.
                        showLoading(false);
                    }
                });
    }

    /**
     * Override from OnRefreshListener; it always reloads the coupon list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadCouponList();
    }

    /**
     * Delivered on the main thread because loadData updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoRefreshEvent event) {
        // Reloads the whole screen, so a login or user change rebuilds the panels and the share
        // action.
        loadData();
    }

    /**
     * True from a share tap until onResult, onError or onCancel; onViewClicked reads it to ignore
     * repeat taps.
     */
    private boolean isSharing = false;
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrition 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Setting it again here is harmless because onViewClicked already set it before
            // share().
            isSharing = true;
        }

        /**
         * @descrition 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            isSharing = false;
            Toast.makeText(getContext(),"成功了",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrition 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            isSharing = false;
            // If the throwable has no message, string concatenation appends the text "null".
            Toast.makeText(getContext(),"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }
        /**
         * @descrition 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            isSharing = false;
            Toast.makeText(getContext(),"取消了",Toast.LENGTH_LONG).show();
        }
    };
}
