/*
 * Shows a pull-to-refresh ranking list backed by the Sell request of SiteApi. initViews wires the
 * refresh listener and an empty adapter, and onInitData calls autoRefresh, which reaches onRefresh
 * and then loadSellRank. The subscriber stops the refresh animation and hands the returned list to
 * the adapter. Tapping a row opens the person page for that row's name and id.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.IncomeRankAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.SellResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

/**
 * Ranking screen. The list starts empty and is filled only by the Sell request that onRefresh issues.
 */
public class IncomeRankActivity extends LFMBaseActivity implements OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initViews with null data and replaced wholesale by setNewData on each successful
     * load, so a load must not finish before initViews has run.
     */
    private IncomeRankAdapter adapter;

    @Override
    protected void onPostCreateHook() {
        showNotice("排行榜", true);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is off, so each pull-down refresh reloads the whole list in one request.
        mRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new IncomeRankAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // The lambda parameter adapter shadows the field; the row at position i is cast to
        // SellResp.DataBean.ListBean, the type setNewData stores, and its name and id go to the
        // person page.
        adapter.setOnItemClickListener((adapter,view,i)-> MyApplication.startPersonPageActivity(this,((SellResp.DataBean.ListBean)adapter.getData().get(i)).getName(),((SellResp.DataBean.ListBean)adapter.getData().get(i)).getId()));
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // autoRefresh goes through the listener set in initViews, so the first load runs the same
        // onRefresh path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadSellRank();
    }

    private void loadSellRank() {
        // Bound to this activity through RxUtils.applySchedulers. Sends the stored token with the
        // fixed argument 2.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).Sell(ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<SellResp>(this) {
                    @Override
                    public void onSuccess(SellResp result) {
                        // The spinner is stopped first, before any data handling.
                        mRefreshLayout.finishRefresh();
                        // A null result keeps the previous rows; a non-null one replaces them all.
                        if (result != null) {
                            adapter.setNewData(result.getData().getList());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // On failure the old rows stay and only the message is shown.
                        mRefreshLayout.finishRefresh();
                        showToast(errMsg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_rank;
    }
}
