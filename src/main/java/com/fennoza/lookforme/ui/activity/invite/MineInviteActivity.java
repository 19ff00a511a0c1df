/*
 * Shows the users the current user invited, with a header that counts them, and a share button.
 * initViews sets up the list, the header and pull-to-refresh. onInitData starts a refresh, which
 * goes through onRefresh into loadTeam, and loadTeam fills the adapter, the header text and the
 * empty view. mPage is shared between onLoadMore and loadTeam. Tapping the share view either
 * shares an invite link to WeChat or opens InviteToSellActivity, depending on the logged-in user's
 * pid and can_recommend values.
 */
package com.fennoza.lookforme.ui.activity.invite;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.MineInviteAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.TeamResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

/**
 * @desc: 我邀请的人
 */
public class MineInviteActivity extends LFMBaseActivity implements OnLoadMoreListener, OnRefreshListener {


    /**
     * Lists the users the current user invited. onRefresh() reloads the current page and onLoadMore() advances the
     * page before reloading.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_zhuanfa)
    TextView mTvZhuanfa;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;


    /**
     * This is the page number sent to Team. It starts at 1, and only onLoadMore() raises it.
     */
    private int mPage = 1;

    MineInviteAdapter mAdapter;
    private TextView mTvInviteCount;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {

        showNotice("我邀请的人", true);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the refresh listener is registered, and load-more is switched off, so pulling down
        // is the gesture that reloads the list here.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with no rows; loadTeam supplies the data through setNewData.
        mAdapter = new MineInviteAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // createHeaderView also stores mTvInviteCount, which loadTeam later writes to, so the
        // header must be built before a load result arrives.
        mAdapter.addHeaderView(createHeaderView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The clicked row's name and id both come from the adapter's current data, so they
                // match whatever loadTeam last stored.
                MyApplication.startPersonPageActivity(MineInviteActivity.this, mAdapter.getData().get(position).getName(), mAdapter.getData().get(position).getId());

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invite;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // autoRefresh calls onRefresh, so the first load goes through loadTeam and shows the
        // refresh animation.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // mPage is not reset here, so a refresh reloads whichever page was last requested.
        loadTeam();
    }


    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The page is raised before the request is sent, so the call asks for the next page, e.g.
        // 1 becomes 2.
        mPage++;
        loadTeam();
    }

    private void loadTeam() {

        // Sends the current page, login id and token to Team; the outcome arrives in onSuccess or
        // onFailure below.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().
                create(UserApi.class).Team(mPage, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<TeamResp>(this) {

            @Override
            public void onSuccess(TeamResp resultBean) {

                // finishRefresh() is called on both the success and the failure path.
                mRefreshLayout.finishRefresh();
                // A null body leaves the list and header as they were, but the empty view is still
                // re-evaluated below.
                if (resultBean != null) {

                    // setNewData replaces the whole list with this response rather than appending
                    // to it.
                    mAdapter.setNewData(resultBean.getList());

                    // Counts entries whose can_recommend is above zero; for values 0, 1 and 2 the
                    // count is 2.
                    int count = 0;
                    if (resultBean.getList() != null) {
                        for (TeamResp.ListBean listBean : resultBean.getList()) {
                            if (listBean.getCan_recommend() > 0) {
                                count++;
                            }

                        }
                    }
                    // The header is only shown and rewritten for a non-empty list; for the three
                    // entries above the text reads 2）你已邀请3人注册，2人已付推荐费。 An empty list leaves the
                    // previous text and visibility unchanged.
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        mTvInviteCount.setVisibility(View.VISIBLE);
                        mTvInviteCount.setText("2）你已邀请" + resultBean.getList().size() + "人注册，" + count + "人已付推荐费。");
                    }
                }
                updateEmptyView();

            }

            @Override
            public void onFailure(String message) {
                mRefreshLayout.finishRefresh();
                // On failure the list keeps its old rows and the empty view is not re-evaluated.
                showToast(message);
            }
        });

    }

    private View createHeaderView() {
        // Inflating against the list's parent with attachToRoot false gives the header layout
        // params without attaching it; addHeaderView does the attaching.
        View headerView = getLayoutInflater().inflate(R.layout.item_mine_invite_header, (ViewGroup) mRecyclerView.getParent(), false);
        mTvInviteCount = (TextView) headerView.findViewById(R.id.tv_invite_count);
        return headerView;
    }

    private View createSecondHeaderView() {
        // Works like createHeaderView with another layout; it also rebinds mTvInviteCount, so
        // after a call loadTeam would write into this header instead.
        View headerView = getLayoutInflater().inflate(R.layout.item_mine_invite_header_2, (ViewGroup) mRecyclerView.getParent(), false);
        mTvInviteCount = (TextView) headerView.findViewById(R.id.tv_invite_count);
        return headerView;
    }


    @OnClick(R.id.tv_zhuanfa)
    public void onViewClicked() {
        // Nothing happens unless checkNetworkAndLogin(true) passes.
        if (checkNetworkAndLogin(true)) {

            // Needs LocalManger.sPersonalCenterResp and its user info already loaded. A pid of 0
            // or a can_recommend of 1 or more leads to sharing; any other case opens
            // InviteToSellActivity.
            if (LocalManger.sPersonalCenterResp.getUser_info().getPid() == 0 || LocalManger.sPersonalCenterResp.getUser_info().getCan_recommend() >= 1) {
                UMImage image = new UMImage(MineInviteActivity.this, R.drawable.share);
                // The shared link carries the current user's id as its pid query value.
                UMWeb web = new UMWeb("http://www.invite-share.example/site/recommend-reg?pid=" + ServiceManager.getAccountManager().getUserInfo().id);
                web.setTitle("好消息通知");
                web.setDescription("登录点他即可领取500元新手红包。");
                web.setThumb(image);
                // Shares to WeChat only, with mShareListener receiving the callbacks.
                new ShareAction(MineInviteActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(mShareListener)
                        .share();

            } else {
                startActivity(new Intent(MineInviteActivity.this, InviteToSellActivity.class));
            }


        }
    }

    /**
     * Every callback is empty, so the share outcome does not change this screen.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void updateEmptyView() {
        // getData holds only the rows, not the header, so the empty text shows whenever the list
        // has zero entries.
        mTvEmpty.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }


}
