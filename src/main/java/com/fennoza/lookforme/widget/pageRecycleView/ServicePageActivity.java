/*
 * Shows nearby services as horizontally snapping full-page cards and loads them page by page from
 * SiteApi.Service. initViews starts the first load; after that, an idle scroll that leaves the
 * last card visible loads the next page, gated by hasMore and loading, which each response
 * updates. Page 1 replaces the adapter's data and sets the empty view; later pages append.
 */
package com.fennoza.lookforme.widget.pageRecycleView;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.ServicePageAdapter;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.widget.pageRecycleView.helper.PagingScrollHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 找商家：附近的服务一页一张卡片，左右翻页；翻到已加载的最后一张时取下一页
 */
public class ServicePageActivity extends LFMBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_empty)
    RelativeLayout mViewEmpty;

    private ServicePageAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Snaps the horizontal list to one card per swipe once attached in initViews.
     */
    private PagingScrollHelper pagingHelper = new PagingScrollHelper();
    /**
     * 1-based; after each page that reports more, the server's page plus one.
     */
    private int page = 1;
    /**
     * Stays false until a response reports more, so no scroll load runs before the first page
     * answers.
     */
    private boolean hasMore;
    /**
     * Set for the whole request, so repeated idle events at the end cannot start a second one.
     */
    private boolean loading;

    @Override
    protected void onPostCreateHook() {
        showNotice("找商家", true);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ServicePageAdapter(null);
        mRecyclerView.setAdapter(adapter);
        pagingHelper.attach(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Needs all three: the list at rest, the server having said there is more, and the
                // last loaded card in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadData();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        loading = true;
        showLoadingDialog(true);
        // Location, page and login values are read at call time; the stream is bound to this
        // activity's lifecycle.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).Service(ServiceManager.getLat(),
                ServiceManager.getLng(), 0, page, 0, 0, 0, 0, 0, 0,
                ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ServiceResp>(this) {
                    @Override
                    public void onSuccess(ServiceResp model) {
                        loading = false;
                        showLoadingDialog(false);
                        // A missing list is treated as empty, so page 1 then shows the empty view.
                        List<ServiceResp.ListBean> list = model.getList() != null ? model.getList() : new ArrayList<ServiceResp.ListBean>();
                        // Nearest first, as on the home list, when the location may be read.
                        if (ContextCompat.checkSelfPermission(ServicePageActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Each page is sorted on its own before it is appended, so order
                            // across pages stays as loaded.
                            Collections.sort(list);
                        }
                        if (page == 1) {
                            adapter.setNewData(list);
                            mViewEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            adapter.addData(list);
                        }
                        // If the server answers page 2 with has_more 1, the next request asks for
                        // page 3; with has_more 0, page stays as it is and no more loads start.
                        hasMore = model.getHas_more() != 0;
                        if (hasMore) {
                            page = model.getPage() + 1;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // page is not advanced, so the next qualifying scroll retries the same
                        // page.
                        loading = false;
                        showLoadingDialog(false);
                        showToast(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_page;
    }
}
