/*
 * Lists the team members who claimed red envelopes, one page at a time, in a RecyclerView inside a
 * SmartRefreshLayout, and lets the user invite others through a share link. Pull-to-refresh resets
 * page to 1, re-enables load-more and clears the adapter before calling loadTeam, while load-more
 * calls loadTeam with the page left by the last response. On page 1 the success handler fills the
 * adapter and sets the claimed and remaining counts, using the optional TeamBundle read from the
 * intent, then advances or stops paging. The sharing flag is set by the invite click and cleared
 * by the share callbacks, and it blocks a second share while one is running.
 */
package com.fennoza.lookforme.ui.activity.redenvelope;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.fennoza.lookforme.adapter.TeamAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.TeamResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;

/**
 * Acts as its own refresh and load-more listener, so both gestures end in loadTeam and share the
 * page field.
 */
public class RedEnvelopeGetListActivity extends LFMBaseActivity implements OnLoadMoreListener, OnRefreshListener{
    @BindView(R.id.tv_red_envelope_remain)
    TextView mTvRedEnvelopeRemain;
    @BindView(R.id.tv_to_invitation)
    TextView mTvToInvitation;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private TeamAdapter adapter;
    private RedEnvelopeGetListActivity.TeamBundle bundle;
    /**
     * Next page to request: 1 after each refresh, then the server's page plus one after a full
     * page.
     */
    private int page = 1;
    @BindView(R.id.tv_alert)
    TextView mTvAlert;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_alert_count)
    TextView mTvAlertCount;
    private ShareAction shareAction;
    /**
     * True from the invite click (or the share's onStart) until onResult, onError or onCancel;
     * while it is true, further invite clicks do nothing.
     */
    private boolean sharing = false;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadTeam();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mRefreshLayout.setEnableLoadMore(true);
        // Rows are cleared before the request, so a failed reload leaves an empty list rather than
        // the old rows.
        adapter.clearItems();
        loadTeam();
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("谁领了红包", true);
    }

    @Override
    protected void initBeforeLayout() {
        // The extra may be absent, which leaves bundle null; the page-1 count code then falls back
        // to the fetched page's size.
        bundle = (RedEnvelopeGetListActivity.TeamBundle) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope_get_list;
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new TeamAdapter(this);
        mRecyclerView.setAdapter(adapter);

        // A row click opens that member's person page with the name and id of the item at the
        // clicked position in the adapter's current data.
        adapter.setOnItemClickListener((view1, position) -> {
            MyApplication.startPersonPageActivity(RedEnvelopeGetListActivity.this, adapter.getAllData().get(position).getName(),
                    adapter.getAllData().get(position).getId());
        });
    }

    private void loadTeam() {
        // Requests the current page for the logged-in user's id and token; the same request serves
        // both refresh and load-more, which differ only in page.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class)
                .Team(page, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<TeamResp>(this) {
            @Override
            public void onSuccess(TeamResp data) {
                // Success and failure both stop the refresh and load-more spinners first,
                // whichever one started the request.
                finishRefreshing();
                if (data!=null && data.getList() != null){
                    if (page == 1){
                        adapter.setItems(data.getList());
                        if (data.getList() !=null){
                            // A page holds at most getMax() claimers, so the counts come from the
                            // whole team that the red-envelope tab fetched, when it hands one on.
                            int claimed = bundle != null && bundle.mTeamResp != null && bundle.mTeamResp.getList() != null
                                    ? bundle.mTeamResp.getList().size() : data.getList().size();
                            mTvAlert.setText("已有 "+ claimed + " 人领取小红包，还剩 ");
                            // Remaining count is 50 minus the claimers, e.g. 12 shows 38.
                            mTvRedEnvelopeRemain.setText("还剩" +(50-claimed)+ "个小红包");
                            mTvAlertCount.setText(String.valueOf(50-claimed));
                        }else{
                            mTvAlert.setText("已有 0 人领取小红包，还剩 ");
                            mTvRedEnvelopeRemain.setText("还剩50个小红包");
                            mTvAlertCount.setText(String.valueOf(50));
                        }
                    }else {
                        adapter.addItems(data.getList());
                    }
                    onTeamLoaded();
                    // A page shorter than getMax() calls setEnableLoadMore(false) and leaves page as is; a full
                    // page moves to the server's page plus one, e.g. 20 of 20 on page 1 gives 2.
                    if (data.getList().size() < data.getMax()){
                        mRefreshLayout.setEnableLoadMore(false);
                    }else {
                        page = data.getPage() + 1;
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                finishRefreshing();
                RedEnvelopeGetListActivity.this.showToast(error);
            }
        });
    }

    /**
     * Ends both indicators because the callback cannot tell whether a refresh or a load-more
     * started the request.
     */
    private void finishRefreshing() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // autoRefresh shows the refresh header and runs onRefresh, which reloads from page 1.
        mRefreshLayout.autoRefresh();
    }

    private void onTeamLoaded() {

    }

    /**
     * Serializable so it can be passed as the bundleKey intent extra that initBeforeLayout reads.
     */
    public static class TeamBundle implements Serializable{
        public TeamResp mTeamResp;
    }

    /**
     * 分享监听器
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            sharing = true;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each ending callback clears sharing before showing its toast, so the invite button
            // works again after a result, an error or a cancel.
            sharing = false;
            Toast.makeText(RedEnvelopeGetListActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            sharing = false;
            Toast.makeText(RedEnvelopeGetListActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            sharing = false;
            Toast.makeText(RedEnvelopeGetListActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };


    @OnClick(R.id.tv_to_invitation)
    public void onViewClicked() {
        if (checkNetworkAndLogin(true)){
            // Drops clicks while a share is still in progress, once the network and login check
            // has passed.
            if (sharing) return;
            // The share action is built on the first invite click; its link carries the current
            // user's id.
            if (shareAction == null) {
                UMImage image = new UMImage(this, R.drawable.share);
                UMWeb web = new UMWeb("http://www.share.example//site/recommend-reg?pid=" + ServiceManager.getAccountManager().getUserInfo().id);
                web.setTitle("达人在点他，一点Ta就来");//标题
                web.setDescription("找达人，上点他，可点达人，可挣外快，我在点他等你！");//描述
                web.setThumb(image);  //缩略图
                shareAction = new ShareAction(this).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener);
            }
            // Set before share() so that a quick second click is ignored even if onStart has not
            // yet fired.
            sharing = true;
            shareAction.share();
        }
    }
}
