/*
 * Runs the invite screen: a three-column grid of the top three inviters, a count of the user's
 * team members, links to the rank, rule and my-invite screens, and an invite action that either
 * shares a link or opens the sell page. setupViews registers the fragment on BusManager and builds
 * the grid with an empty adapter. loadData then sends the top-three and team requests, and each
 * request's success callback fills its own view. A UserInfoRefreshEvent reloads the team count
 * after login or resets it to zero after logout. onDestroy unregisters from the bus, pairing with
 * the registration in setupViews.
 */
package com.fennoza.lookforme.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.TopInviteAdapter;
import com.fennoza.lookforme.enums.RangeType;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.TeamResp;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.ui.activity.invite.InviteRankActivity;
import com.fennoza.lookforme.ui.activity.invite.InviteRuleActivity;
import com.fennoza.lookforme.ui.activity.invite.InviteToSellActivity;
import com.fennoza.lookforme.ui.activity.invite.MineInviteActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.RxUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteFragment extends LFMBaseFragment {

    @BindView(R.id.recycler_view_rank)
    RecyclerView mRecyclerViewRank;
    @BindView(R.id.tv_go_invite_rank)
    TextView mTvGoInviteRank;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_go_invite_rule)
    TextView mTvGoInviteRule;
    @BindView(R.id.tv_go_invite)
    TextView mTvGoInvite;
    @BindView(R.id.ll_go_my_invite)
    LinearLayout mLlGoMyInvite;
    @BindView(R.id.tv_invite_count)
    TextView mTvInviteCount;
    /**
     * Holds whatever loadTeam's onSuccess last received, including null.
     */
    private TeamResp teamResp;
    /**
     * The adapter is created in setupViews, and loadTopThree later swaps in the data it receives.
     */
    private TopInviteAdapter topInviteAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void setupViews(View mRootView) {
        // Registration lets onEventMainThread receive UserInfoRefreshEvent; onDestroy undoes it.
        BusManager.getInstance().register(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure sizes the grid to its items, and with nested scrolling off the list does
        // not scroll on its own inside an enclosing scrolling view.
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerViewRank.setLayoutManager(gridLayoutManager);
        mRecyclerViewRank.setHasFixedSize(true);
        mRecyclerViewRank.setNestedScrollingEnabled(false);
        // Starts with no data; loadTopThree fills it when the top-three request succeeds.
        topInviteAdapter = new TopInviteAdapter(R.layout.item_top_three, null, RangeType.THREE);
        mRecyclerViewRank.setAdapter(topInviteAdapter);

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void loadData() {
        // The two requests run independently, so either can finish first and either can fail
        // without affecting the other.
        loadTopThree();
        loadTeam();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_go_invite_rank, R.id.tv_go_invite_rule, R.id.tv_go_invite, R.id.ll_go_my_invite})
    public void onViewClicked(View view) {
        // The cases match the four ids listed in @OnClick, the only views bound to this handler.
        switch (view.getId()) {
            case R.id.tv_go_invite_rank:
                startActivity(new Intent(getContext(), InviteRankActivity.class));
                break;
            case R.id.tv_go_invite_rule:
                startActivity(new Intent(getContext(), InviteRuleActivity.class));
                break;
            case R.id.tv_go_invite:
                // Sharing and the my-invite screen both require checkNetworkAndLogin(true) to pass
                // first.
                if (checkNetworkAndLogin(true)) {
                    // a referred user who may not recommend yet is sent to the sell page instead of sharing
                    if (LocalManger.sPersonalCenterResp.getUser_info().getPid() != 0 && LocalManger.sPersonalCenterResp.getUser_info().getCan_recommend() < 1) {
                        startActivity(new Intent(getContext(), InviteToSellActivity.class));
                    } else {

                        UMImage thumb = new UMImage(getContext(), R.drawable.share);
                        // The shared link carries the current account's id as its pid parameter;
                        // this id comes from the account manager, not from sPersonalCenterResp,
                        // which the check above used.
                        UMWeb web = new UMWeb("http://www.app.example/site/recommend-reg?pid=" + ServiceManager.getAccountManager().getUserInfo().id);
                        web.setTitle("好消息通知");//标题
                        web.setDescription("登录点他即可领取500元新手红包。");//描述
                        web.setThumb(thumb);  //缩略图
                        // The share targets SHARE_MEDIA.WEIXIN, and shareListener receives its
                        // start, result, error and cancel callbacks.
                        new ShareAction(getBaseActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();


                    }
                }
                break;
            case R.id.ll_go_my_invite:
                if (checkNetworkAndLogin(true)) {
                    startActivity(new Intent(getContext(), MineInviteActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the login id, the token and the constant 2; a null response leaves the adapter's
     * current data in place, and a failure shows the error text as a toast.
     */
    private void loadTopThree() {
        // applySchedulers ties the request to this fragment's lifecycle.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).TopThree(ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<TopThreeResp>(this) {

            @Override
            public void onSuccess(TopThreeResp topThreeResp) {
                if (topThreeResp != null) {
                    topInviteAdapter.setNewData(topThreeResp.getList());
                }
            }

            @Override
            public void onFailure(String error) {
                showInfoToast(error);
            }
        });
    }

    private void loadTeam() {
        // Sends 1, the login id, the token and 2; a failure is ignored, so the count keeps
        // whatever it showed before.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Team(1, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<TeamResp>(this) {
            @Override
            public void onSuccess(TeamResp teamResp) {
                InviteFragment.this.teamResp = teamResp;

                if (teamResp != null && teamResp.getList() != null) {
                    // The count is the size of the returned list: four members give "4", and a
                    // null response or null list gives "0".
                    mTvInviteCount.setText(String.valueOf(teamResp.getList().size()));
                } else {
                    mTvInviteCount.setText("0");
                }


            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoRefreshEvent event) {
        if (event.isLogin()) {
            // After a login the team count is fetched again; after a logout it drops to "0"
            // without a request.
            loadTeam();
        } else {
            mTvInviteCount.setText("0");
        }
    }

    /**
     * Initialized when the fragment is constructed, so it already exists before the share action
     * in onViewClicked can use it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //开始分享回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //结果回调
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //错误回调
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //取消回调
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering here stops bus events from arriving once the fragment is destroyed.
        BusManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
