/*
 * Shows the students invited by one person: a header with that person's picture, name and count,
 * above a two-column grid of invitees loaded page by page from the server. The caller passes the
 * person as a ModelHolder extra, which is read before layout. initViews wires the grid and the
 * pull-to-refresh layout, then starts an automatic refresh. Each refresh fills the header, resets
 * paging and clears the list before loadStudents fetches a page, and load-more fetches the next
 * page with the same call. The response decides whether items replace or extend the list and
 * whether more pages may be requested.
 */
package com.fennoza.lookforme.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.InviteListAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.TopTeamResp;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * describe:Ta邀请的学生
 *
 */
public class OthersStudentsActivity extends LFMBaseActivity implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_empty)
    RelativeLayout mViewEmpty;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * Page sent with the next request. onRefresh() resets it to 0, and a response with a full page moves
     * it to the server's page + 1.
     */
    private int mPage = 1;
    /**
     * Backs the grid; the click listener also reads its data list to look up the tapped invitee.
     */
    private InviteListAdapter mAdapter;
    private int mItemPadding;
    /**
     * Person whose invitees are shown. It is set from the intent in initBeforeLayout and
     * dereferenced by onRefresh and loadStudents, so the starting intent must carry it under
     * "bundleKey".
     */
    OthersStudentsActivity.ModelHolder mModelHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_others_students;
    }

    @Override
    protected void onPostCreateHook() {

        showNotice("Ta邀请的人",true);


    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdapter = new InviteListAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Starts the refresh animation and triggers onRefresh, which performs the first load.
        mRefreshLayout.autoRefresh();
        mItemPadding = getResources().getDimensionPixelOffset(R.dimen.left_and_right_padding);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                // Gives each cell 20 pixels above it and mItemPadding on its left, whichever
                // column it sits in.
                outRect.top = 20;
                outRect.left = mItemPadding;
            }
        });
        mAdapter.setOnItemClickListener((v, position) -> {

            // Opens the tapped invitee's profile with the name and id at the clicked position in
            // the adapter's data.
            MyApplication.startPersonPageActivity(this, mAdapter.getAllData().get(position).getName(), mAdapter.getAllData().get(position).getId());

        });
    }

    @Override
    protected void initBeforeLayout() {
        mModelHolder = (OthersStudentsActivity.ModelHolder) getIntent().getSerializableExtra("bundleKey");


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadStudents();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mTvCount.setText(mModelHolder.model.getNum());
        ImageLoader2.loadImage(this, ImageUrlUtils.getImageUrl(mModelHolder.model.getImgs(), TextSize.BIG), mIvHeader);
        mTvName.setText(mModelHolder.model.getName());
        // Page 0 marks a fresh load, so the success handler replaces the list instead of appending
        // to it.
        mPage = 0;
        // Re-enables load-more, which an earlier short page may have switched off.
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.clearItems();
        loadStudents();


    }




    private void loadStudents() {
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(SiteApi.class)
                .TopTeam(mModelHolder.model.getId(), mPage, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<TopTeamResp>(this) {
                    @Override
                    public void onSuccess(TopTeamResp result) {
                        // Closes whichever indicator, refresh or load-more, started this request.
                        finishRefreshing();
                        List<TopTeamResp.ListBean> sourceList = result.getList();

                        // Reorders the page by the items' natural ordering only when fine-location
                        // permission is granted; otherwise the server's order is kept.
                        if (ContextCompat.checkSelfPermission(OthersStudentsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//判断用户有没有给权限
                            Collections.sort(sourceList);
                        }
                        // mPage is still the page requested here: 0 after a refresh replaces the
                        // adapter contents, and any other page appends.
                        if (mPage == 0) {
                            mAdapter.setItems(sourceList);
                        } else {
                            mAdapter.addItems(sourceList);
                        }
                        updateEmptyView();
                        // A page shorter than the server's max means there is no more data. With
                        // max 10, a page of 7 disables load-more and leaves mPage unchanged; a
                        // full page of 10 for page 2 sets mPage to 3 for the next load.
                        if (result.getList().size() < result.getMax()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPage = result.getPage() + 1;
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // The list is left as it was and mPage is not advanced, so a later
                        // load-more requests the same page again.
                        finishRefreshing();
                        showToast(errMsg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finishRefreshing();
                    }
                });
    }

    private void finishRefreshing() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void updateEmptyView() {
        // INVISIBLE hides the empty view but keeps its space in the layout.
        mViewEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Serializable wrapper so the person record can travel as an intent extra.
     */
    public static class ModelHolder implements Serializable {
        public TopThreeResp.ListBean model;
    }


}
