/*
 * A base screen for a pull-to-refresh list that also loads more rows when pulled up. initViews
 * gets the adapter from the subclass and registers this class as both the refresh listener and the
 * load-more listener. A pull-down, or a call to refreshData, resets pageIndex to 1, clears the
 * adapter and calls loadData. A pull-up calls loadData with the current pageIndex. Nothing in this
 * class advances pageIndex, so subclasses own paging, and they decide when to call
 * finishRefreshAndLoad and updateEmptyView.
 */
package com.fennoza.lookforme.ui.activity.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bravevia.base.utils.LightStatusBarUtils;
import com.bravevia.base.utils.StatusBarUtils;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

public abstract class BaseSwipeRecyclerViewActivity extends LFMBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.textView_empty_message)
    protected TextView mTextViewEmptyMessage;
    @BindView(R.id.imageView2)
    protected ImageView mImageView2;
    @BindView(R.id.view_empty)
    protected RelativeLayout mViewEmpty;
    /**
     * Page number for loadData, starting at 1. This class only resets it, in onRefresh.
     */
    protected int pageIndex = 1;
    /**
     * Stays null until initViews calls createAdapter, so updateEmptyView and onRefresh must not
     * run before that.
     */
    protected RecyclerArrayAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        LightStatusBarUtils.setLightMode(this);
        // The adapter is set before the listeners are registered, so a refresh or load-more
        // callback never finds it null.
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // autoRefresh starts the refresh animation and ends in onRefresh through the listener set
        // in initViews, so programmatic and pull-down refreshes share one reload path.
        mRefreshLayout.autoRefresh();
    }

    protected abstract RecyclerArrayAdapter createAdapter();

    protected abstract void loadData();

    /**
     * With zero items the placeholder is shown. Otherwise INVISIBLE hides it but keeps its space
     * in the layout.
     */
    protected void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both spinners are stopped whichever one is running, so one call serves refresh and load-more
     * alike.
     */
    protected void finishRefreshAndLoad() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset and load-more re-enabled, in case it was turned off, before the old
        // items are cleared and page 1 is requested.
        pageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
        adapter.clearItems();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycle_view;
    }
}
