/*
 * Drives the personal-center tab: it shows the signed-in user's header, video upload state and
 * wallet total, and routes taps on its rows to other screens. loadData first redraws the header
 * from cached account info, then requests personal-center data. On success that response is kept,
 * the wallet total is summed and shown, and a chained base-info request stores fresh user info in
 * the account manager and redraws the header again. The personal-center request also reruns
 * whenever the fragment becomes visible while logged in. A full reload runs when a
 * UserInfoRefreshEvent or DynamicRefreshEvent arrives on the event bus, which the fragment joins
 * in setupViews. The stored personal-center response is the state that the notice-row tap reads to
 * choose its target screen.
 */
package com.fennoza.lookforme.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.event.DynamicRefreshEvent;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetBaseInfoResp;
import com.fennoza.lookforme.server.response.PersonalCenterResp;
import com.fennoza.lookforme.ui.activity.account.EditInfoActivity;
import com.fennoza.lookforme.ui.activity.mine.DynamicActivity;
import com.fennoza.lookforme.ui.activity.mine.MyAudioActivity;
import com.fennoza.lookforme.ui.activity.mine.MyVideoActivity;
import com.fennoza.lookforme.ui.activity.mine.SettingActivity;
import com.fennoza.lookforme.ui.activity.service.MineServiceActivity;
import com.fennoza.lookforme.ui.activity.wallet.WalletActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.widget.pageRecycleView.ServicePageActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends LFMBaseFragment {
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nikename)
    TextView mTvNikename;
    @BindView(R.id.tv_alert)
    TextView mTvAlert;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.rl_edit)
    RelativeLayout mRlEdit;
    @BindView(R.id.rl_mine_date)
    RelativeLayout mRlMineDate;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.iv_home_page)
    ImageView mIvHomePage;
    @BindView(R.id.tv_main_page)
    TextView mTvMainPage;
    @BindView(R.id.rl_home_page)
    RelativeLayout mRlHomePage;
    @BindView(R.id.iv_money_bag)
    ImageView mIvMoneyBag;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.tv_video_status)
    TextView mTvVideoStatus;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.tv_look_for_people)
    TextView mTvLookForPeople;
    @BindView(R.id.rl_look_for_people)
    RelativeLayout mRlLookForPeople;
    @BindView(R.id.tv_look_for_me)
    TextView mTvLookForMe;
    @BindView(R.id.tv_find_me_count)
    TextView mTvFindMeCount;
    @BindView(R.id.rl_look_for_me)
    RelativeLayout mRlLookForMe;
    @BindView(R.id.tv_money_title)
    TextView mTvMoneyTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.rl_money_bag)
    RelativeLayout mRlMoneyBag;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.tv_merchant)
    TextView mTvMerchant;
    @BindView(R.id.ll_merchant)
    LinearLayout mLlMerchant;
    @BindView(R.id.imageView)
    ImageView mImageView;
    /**
     * Latest personal-center response, assigned only in the request's onSuccess; it stays null
     * until then, so the notice-row tap does nothing before the first successful load.
     */
    private PersonalCenterResp personalCenterResp;

    /**
     * The empty hooks here and in initData and lazyLoad mean this class does its loading in
     * loadData, setUserVisibleHint and the two bus handlers.
     */
    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setupViews(View rootView) {
        // Registering here lets the two @Subscribe handlers below receive refresh events and rerun
        // loadData on the main thread.
        BusManager.getInstance().register(this);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Single handler for the ten rows wired in the bindings class, chosen by view id. Most rows
     * open their screen only when checkNetworkAndLogin(true) returns true. The merchant and
     * settings rows open with no check at all, and the edit icon skips the network check and opens
     * registration when not logged in.
     */
    @OnClick({ R.id.ll_merchant, R.id.iv_edit, R.id.rl_mine_date, R.id.rl_look_for_me,
            R.id.ll_notice, R.id.rl_money_bag, R.id.rl_video,
            R.id.rl_look_for_people, R.id.rl_home_page, R.id.rl_setting })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_merchant://找商家
                startActivity(new Intent(getContext(), ServicePageActivity.class));
                break;
            case R.id.iv_edit://编辑资料
                if (ServiceManager.isLogin()) {
                    Intent intent1 = new Intent(getContext(), EditInfoActivity.class);
                    startActivity(intent1);
                } else {
                    MyApplication.startRegisterActivity(getContext());
                }

                break;
            case R.id.rl_mine_date://我的资料
                // Login is tested again inside the passed check, so registration opens when
                // isLogin is false.
                if (checkNetworkAndLogin(true)) {
                    if (ServiceManager.isLogin()) {
                        Intent intent1 = new Intent(getContext(), EditInfoActivity.class);
                        startActivity(intent1);
                    } else {
                        MyApplication.startRegisterActivity(getContext());
                    }
                }
                break;
            case R.id.rl_look_for_me://找我的
                if (checkNetworkAndLogin(true)) {
                    MyApplication.startLookForOtherActivity(getContext(), FindTarget.Find_Me.value());
                }
                break;
            case R.id.ll_notice://通知
                // The notice row opens the first screen whose condition holds, tested in this
                // order: profile status above 1, service count above 1, video status above 1,
                // audio status above 1, trace count above 1. For example status 1, service count
                // "0" and video status 2 open MyVideoActivity. When none holds, or status is above
                // 1 but the user is not logged in, the tap does nothing.
                if (personalCenterResp == null) return;
                if (personalCenterResp.getUser_info().getStatus() > 1) {
                    if (ServiceManager.isLogin()) {
                        Intent intent1 = new Intent(getContext(), EditInfoActivity.class);
                        startActivity(intent1);
                    }

                } else {
                    // The two counts are parsed with Integer.parseInt, which throws
                    // NumberFormatException for text that is not an integer.
                    if (Integer.parseInt(personalCenterResp.getUser_info().getServiceNoPassNum()) > 1) {
                        if (checkNetworkAndLogin(true)) {
                            startActivity(new Intent(getContext(), MineServiceActivity.class));
                        }
                    } else {
                        if (personalCenterResp.getUser_info().getVideo_status() > 1) {
                            if (checkNetworkAndLogin(true)) {
                                startActivity(new Intent(getContext(), MyVideoActivity.class));
                            }
                        } else {
                            if (personalCenterResp.getUser_info().getAudio_status() > 1) {
                                if (checkNetworkAndLogin(true)) {
                                    startActivity(new Intent(getContext(), MyAudioActivity.class));
                                }
                            } else {
                                if (Integer.parseInt(personalCenterResp.getUser_info().getTraceNoPassNum()) > 1) {
                                    if (checkNetworkAndLogin(true)) {
                                        // The cached user's id is passed in a UserBundle extra
                                        // under the key "bundleKey"; this reads the account info
                                        // without a null check.
                                        DynamicActivity.UserBundle bundle = new DynamicActivity.UserBundle();
                                        bundle.userId = ServiceManager.getAccountManager().getUserInfo().id;
                                        startActivity(new Intent(getContext(), DynamicActivity.class).putExtra("bundleKey", bundle));
                                    }

                                }
                            }
                        }
                    }
                }

                break;
            case R.id.rl_video://视频
                if (checkNetworkAndLogin(true)) {
                    startActivity(new Intent(getContext(), MyVideoActivity.class));
                }

                break;
            case R.id.rl_home_page://个人主页
                if (checkNetworkAndLogin(true) && ServiceManager.getAccountManager().getUserInfo() != null) {
                    // Reads the cached account info directly, so the tap is ignored until that
                    // info is set.
                    MyApplication.startPersonPageActivity(getContext(),
                            ServiceManager.getAccountManager().getUserInfo().name,
                            ServiceManager.getAccountManager().getUserInfo().id);
                }

                break;
            case R.id.rl_look_for_people://找其他人
                if (checkNetworkAndLogin(true)) {
                    MyApplication.startLookForOtherActivity(getContext(), FindTarget.Find_Other.value());
                }
                break;
            case R.id.rl_money_bag://钱包
                if (checkNetworkAndLogin(true)) {
                    Intent intent = new Intent(getContext(), WalletActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_setting://设置
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void loadData() {
        // The cached header is drawn first so the screen fills without waiting; the request then
        // refreshes the total and, through the chained loadBaseInfo, the header again.
        showUserInfo();
        loadPersonalCenter();
    }

    /**
     * Any UserInfoRefreshEvent reruns the full load: the cached redraw plus the requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoRefreshEvent event) {
        loadData();
    }

    /**
     * Redraws the header area from cached account info only, with no network call. If the user is
     * logged in but info is null, only the alert text and the notice row change. When logged out,
     * placeholders replace everything and the notice row is hidden.
     */
    private void showUserInfo() {
        if (checkNetworkAndLogin(false)) {
            UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
            mTvAlert.setText("资料未完善，请编辑资料");
            mLlNotice.setVisibility(View.VISIBLE);
            if (userInfo != null) {
                // An empty URL from ImageUrlUtils falls back to the bundled default header
                // drawable.
                String avatarUrl = ImageUrlUtils.getImageUrl(userInfo.imgs, TextSize.BIG);
                if (TextUtils.isEmpty(avatarUrl)) {
                    com.fennoza.lookforme.config.GlideApp.with(getContext())
                            .load(R.drawable.default_header)
                            .into(mIvHeader);
                } else {
                    ImageLoader2.loadImage(getContext(), avatarUrl, mIvHeader);
                }
                mTvNikename.setText(userInfo.name);
                mTvEdit.setText("编辑");
                // The edit row is hidden in both branches of this method.
                mRlEdit.setVisibility(View.GONE);
                // The status text depends only on whether the cached video string is null or
                // empty.
                mTvVideoStatus.setText(TextUtils.isEmpty(userInfo.getVideo()) ? "未上传" : "已上传");
            }
        } else {
            mTvNikename.setText("登录/注册");
            mTvAlert.setText("");
            Glide.with(getContext()).load(R.drawable.default_header).into(mIvHeader);
            mTvStatus.setText("");
            mTvEdit.setText("注册");
            mRlEdit.setVisibility(View.GONE);
            mLlNotice.setVisibility(View.GONE);
            mTvVideoStatus.setText("未上传");
        }
    }

    /**
     * A null response leaves the screen unchanged. Otherwise it starts the base-info request and
     * then shows the sum of balance, refund, p_reward and contribution, each passed through
     * Double.valueOf and formatted to two decimals. For example 10.5, 0, 2.25 and 1 give "¥13.75".
     */
    private void showTotalMoney(PersonalCenterResp resp) {
        if (resp != null) {
            loadBaseInfo();

            Double total = Double.valueOf(resp.getUser_info().getBalance()) + Double
                    .valueOf(resp.getUser_info().getRefund()) + Double
                    .valueOf(resp.getUser_info().getP_reward()) + Double
                    .valueOf(resp.getUser_info().getContribution());
            mTvMoney.setText("¥" + String.format("%.2f", total));
        }
    }

    /**
     * Requests personal-center data for the stored login id and token with a fixed third argument
     * of 2. The call goes through RxUtils.applySchedulers, which also receives this fragment, and
     * results arrive in the ResultSubscriber callbacks below.
     */
    private void loadPersonalCenter() {
        if (checkNetworkAndLogin(false)) {
            Logger.error("===person" + ServiceManager.getLocalDataManager().getLoginId());
            RxUtils.applySchedulers(RetrofitFactory.getInstance()
                    .create(UserApi.class)
                    .PersonalCenter(ServiceManager.getLocalDataManager().getLoginId(),
                            ServiceManager.getToken(), 2), this)
                    .subscribe(new ResultSubscriber<PersonalCenterResp>(this) {
                        @Override
                        public void onSuccess(PersonalCenterResp resp) {
                            // The response is written both here and to
                            // LocalManger.sPersonalCenterResp on each success; a failure keeps the
                            // previous response.
                            personalCenterResp=resp;
                            LocalManger.sPersonalCenterResp=resp;
                            showTotalMoney(resp);
                        }

                        @Override
                        public void onFailure(String result) {
                            // Only the exact message "用户未登录" is treated as an expired session: the
                            // user is logged out and a re-login toast appears. Any other message
                            // is shown as it came.
                            if (result.equals("用户未登录")) {
                                ServiceManager.logout();
                                showInfoToast("登录信息已过期，请重新登录");
                            } else {
                                showInfoToast(result);
                            }
                        }
                    });
        } else {
            // When logged out, the displayed total is cleared.
            mTvMoney.setText("");
            showTotalMoney((PersonalCenterResp) null);
        }
    }

    /**
     * A DynamicRefreshEvent triggers the same full reload as a user-info refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicRefreshEvent event) {
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        // Becoming visible reloads only the personal-center data, not the cached header. The
        // header is still redrawn once the chained base-info request succeeds.
        if (isFragmentVisible && checkNetworkAndLogin(false)) {
            loadPersonalCenter();
        }
    }

    /**
     * Fetches base info with the same login id, token and fixed 2 as the personal-center request.
     * It is started only from showTotalMoney, so each successful personal-center load leads to one
     * base-info load.
     */
    private void loadBaseInfo() {
        if (checkNetworkAndLogin(false)) {
            Logger.error("===baseinfo" + ServiceManager.getLocalDataManager().getLoginId());
            RxUtils.applySchedulers(RetrofitFactory.getInstance()
                    .create(UserApi.class)
                    .GetBaseInfo(ServiceManager.getLocalDataManager().getLoginId(),
                            ServiceManager.getToken(), 2), this)
                    .subscribe(new ResultSubscriber<GetBaseInfoResp>(this) {
                        @Override
                        public void onSuccess(GetBaseInfoResp getBaseInfoResp) {
                            // User info is stored before showUserInfo so the redraw uses the
                            // fetched data.
                            ServiceManager.getAccountManager()
                                    .setUserInfo(getBaseInfoResp.getUser_info());
                            // Saves the login id just read back from the same local store, so the
                            // stored id keeps its value.
                            ServiceManager.getLocalDataManager()
                                    .saveLoginId(ServiceManager.getLocalDataManager().getLoginId());
                            showUserInfo();
                        }

                        @Override
                        public void onFailure(String result) {
                            // Failures are handled exactly as in loadPersonalCenter, including
                            // logout on the "用户未登录" message.
                            if (result.equals("用户未登录")) {
                                ServiceManager.logout();
                                showInfoToast("登录信息已过期，请重新登录");
                            } else {
                                showInfoToast(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }
}
