/*
 * Lists the people the user has invited, page by page, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. onInitData wires the list and the listeners, then starts an automatic
 * refresh. A refresh resets to page 1, clears the adapter and calls loadTeam, and load-more calls
 * loadTeam with the current page. In its success handler, loadTeam replaces or appends rows,
 * updates the invite controls and the count and reward text, then advances page or disables
 * further loading. The page field is shared by these paths, and the summary figures always come
 * from the adapter's loaded item count.
 */
package com.fennoza.lookforme.ui.activity.award;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

/**
 * 我邀请的人
 */
public class MineInvitationActivity extends LFMBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_invitation_count)
    TextView mTvInvitationCount;
    @BindView(R.id.tv_invitation_count_to_50)
    TextView mTvInvitationCountTo50;
    @BindView(R.id.tv_invitation_rule)
    TextView mTvInvitationRule;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_invitation)
    TextView mTvInvitation;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_alert)
    TextView mTvAlert;
    @BindView(R.id.tv_invitation_content)
    TextView mTvInvitationContent;
    /**
     * Holds every row loaded so far across pages. Its item count drives the invitee count, the
     * reward and the remaining-to-50 figure.
     */
    private TeamAdapter teamAdapter;
    /**
     * The page that the next loadTeam call requests. It starts at 1 and is reset to 1 on each
     * refresh.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invitation;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("我邀请的人", true);
    }

    /**
     * Opens either the share screen or the rules screen, depending on the tapped view.
     */
    @OnClick({R.id.tv_invitation, R.id.tv_invitation_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation:
                startActivity(new Intent(this, InvitationActivity.class));
                break;
            case R.id.tv_invitation_rule:
                startActivity(new Intent(this, InvitationRuleActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        teamAdapter = new TeamAdapter(this);
        mRecyclerView.setAdapter(teamAdapter);
        // Opens the person page using the name and id of the row at the clicked position in the
        // adapter's full data.
        teamAdapter.setOnItemClickListener((adapter, position) -> {
            MyApplication.startPersonPageActivity(this, teamAdapter.getAllData().get(position).getName(), teamAdapter.getAllData().get(position).getId());
        });
        // autoRefresh fires onRefresh, so the first load goes through the same reset path as a
        // pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Uses page as left by the previous successful load. After a failure it is unchanged, so
        // the same page is requested again.
        loadTeam();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load-more is re-enabled because a previous last page may have disabled it. Items are
        // cleared before loading, so a failed refresh leaves the list empty.
        page = 1;
        mRefreshLayout.setEnableLoadMore(true);
        teamAdapter.clearItems();
        loadTeam();
    }

    private void loadTeam() {
        // Sends page, login id, token and a fixed 2. The result is delivered through RxUtils.applySchedulers
        // with this activity.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Team(page, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<TeamResp>(this) {
                    @Override
                    public void onSuccess(TeamResp resp) {
                        finishRefresh();
                        // Page 1 replaces the rows and any later page appends them.
                        if (page == 1) {
                            teamAdapter.setItems(resp.getList());
                        } else {
                            teamAdapter.addItems(resp.getList());
                        }
                        // When can_recommend is 1, the invite button and the remaining count are
                        // shown. The remaining count is 50 minus the rows loaded so far. For
                        // example, 12 loaded rows gives "38".
                        if (resp.getCan_recommend() == 1) {
                            mTvInvitation.setVisibility(View.VISIBLE);
                            mTvInvitationCountTo50.setVisibility(View.VISIBLE);
                            mTvInvitationCountTo50.setText(50 - teamAdapter.getItemCount() + "");
                        } else {
                            mTvInvitation.setVisibility(View.GONE);
                            mTvInvitationCountTo50.setVisibility(View.GONE);
                            mTvAlert.setText("温馨提示：");
                            mTvInvitationContent.setText("你的多名好友未完善资料或信息虚假，不能继续邀请好友");
                        }
                        // The reward is 2 per loaded invitee, matching the rules screen. For
                        // example, 12 rows gives "已邀请12人，邀请奖：¥ 24".
                        mTvInvitationCount.setText("已邀请" + teamAdapter.getItemCount() + "人，邀请奖：¥ " + teamAdapter.getItemCount() * 2);
                        afterLoad();
                        // A page shorter than resp.getMax() counts as the last page, so load-more
                        // is turned off. Otherwise the next page is the server's page plus 1. For
                        // example, with max 10, a full page 1 sets page to 2, while 4 rows on page
                        // 1 stops loading.
                        if (resp.getList().size() < resp.getMax()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            page = resp.getPage() + 1;
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Ends both indicators and shows the error, leaving page and the current
                        // rows as they are.
                        finishRefresh();
                        showToast(error);
                    }
                });
    }

    /**
     * Both indicators are finished because the same callback serves refresh and load-more, and
     * finishing the one not running does no harm.
     */
    private void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void afterLoad() {
    }

}
