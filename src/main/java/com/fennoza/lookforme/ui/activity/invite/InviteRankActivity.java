/*
 * Shows the invite rank list in a pull-to-refresh screen. initViews wires the refresh layout to
 * this activity, turns off load-more and attaches an adapter that starts with no data. onInitData
 * then starts an automatic refresh, which goes through onRefresh to loadTopThree. A successful
 * response replaces the adapter's data, and either outcome ends the refresh animation.
 */
package com.fennoza.lookforme.ui.activity.invite;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.TopInviteAdapter;
import com.fennoza.lookforme.enums.RangeType;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

public class InviteRankActivity extends LFMBaseActivity implements OnRefreshListener {

    /**
     * Created once in initViews with a null list. Each successful response swaps its rows through
     * setNewData.
     */
    private TopInviteAdapter inviteAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onPostCreateHook() {
        showNotice("邀请排行榜", true);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is offered. loadTopThree has no paging, so each refresh sends the
        // same request again.
        mRefreshLayout.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL));
        // The adapter starts with a null list and RangeType.ALL. Rows appear only after the first
        // successful response.
        inviteAdapter = new TopInviteAdapter(R.layout.item_top_team, null, RangeType.ALL);
        mRecyclerView.setAdapter(inviteAdapter);

    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Triggers the listener set in initViews, so the first load takes the same onRefresh path
        // as a user pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initBeforeLayout() {

    }

    /**
     * This is the OnRefreshListener method this activity implements. Every call sends a new request for the rank
     * list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadTopThree();
    }

    private void loadTopThree() {
        SiteApi siteApi = RetrofitFactory.getInstance().create(SiteApi.class);
        // The request carries the login id, the token and the fixed argument 2, and
        // applySchedulers also receives this activity. ResultSubscriber then routes the outcome to
        // onSuccess or onFailure.
        RxUtils.applySchedulers(siteApi.TopThree(ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<TopThreeResp>(this) {
                    @Override
                    public void onSuccess(TopThreeResp o) {
                        // finishRefresh() runs on both the success and failure paths. Here it comes before the
                        // null check, so it also runs for a null response.
                        mRefreshLayout.finishRefresh();
						if (o != null) {
                            inviteAdapter.setNewData(o.getList());
                        }
                    }


                    @Override
                    public void onFailure(String message) {
						// Ending the refresh on failure as well keeps the layout from staying in
						// its refreshing state. The message is then shown as a toast.
						mRefreshLayout.finishRefresh();
                        showToast(message);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_rank;
    }


}
