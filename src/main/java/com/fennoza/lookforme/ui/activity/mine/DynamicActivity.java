/*
 * Loads the posts of the user named by the UserBundle in the intent into a paged list, and lets
 * the owner publish new posts or delete posts. A pull to refresh resets mPage to 0, and
 * loadTraceList fetches page mPage. A successful response either replaces the list (page 0) or
 * appends to it, then either ends paging or advances mPage. A delete starts in the adapter through
 * mDeleteListener, goes through a confirm dialog and then deleteTrace. A successful delete posts a
 * DynamicRefreshEvent, which this activity also receives because it is registered on BusManager
 * between initViews and onDestroy.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.DynamicAdapter;
import com.fennoza.lookforme.event.DynamicRefreshEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.TraceListResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one user's posts as a paged list. The same object is registered for both load-more and refresh
 * callbacks in onInitData.
 */
public class DynamicActivity extends LFMBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shown when page 0 comes back empty or a delete leaves no items; tapping it opens the publish
     * screen, like mBtnAdd.
     */
    @BindView(R.id.view_empty)
    RelativeLayout mViewEmpty;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    /**
     * Page index that the next request will ask for. onRefresh resets it to 0, and onSuccess only
     * moves it forward after a full page.
     */
    private int mPage = 0;
    private DynamicAdapter mAdapter;
    /**
     * Read from the intent in initBeforeLayout; onInitData and every request dereference
     * mBundle.userId, so a missing "bundleKey" extra leaves this null and those calls throw.
     */
    private UserBundle mBundle;

    @Override
    protected void onPostCreateHook() {
        showNotice("动态", true);
    }

    @Override
    protected void initBeforeLayout() {
        mBundle = (UserBundle) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Because && short-circuits on the next line, the account's user info is read only when
        // this returns true.
        boolean isLogin = checkNetworkAndLogin(false);
        // 仅在查看本人动态时可发布
        mBtnAdd.setVisibility((isLogin) && (mBundle.userId == ServiceManager.getAccountManager().getUserInfo().id) ? View.VISIBLE : View.GONE);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // mDeleteListener is a field initializer, so it already exists when the adapter is built
        // here.
        mAdapter = new DynamicAdapter(this, mDeleteListener);
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh goes through onRefresh, so the first load takes the same path as a manual
        // pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration lets onEventMainThread receive DynamicRefreshEvent, including the event
        // deleteTrace posts itself; onDestroy undoes it.
        BusManager.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // No increment here: mPage already holds the next page, set by the last full response.
        loadTraceList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 0 must be set before the request so that onSuccess replaces the list instead of
        // appending to it.
        mPage = 0;
        loadTraceList();
        mRefreshLayout.setEnableRefresh(true);
        // Load more is switched back on because an earlier short page turned it off. The request
        // is asynchronous, so this runs before the response arrives, and a short first page turns
        // it off again.
        mRefreshLayout.setEnableLoadMore(true);
    }

    private void loadTraceList() {
         RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).TraceList(
                 mBundle.userId,
                 mPage,
                 ServiceManager.getLocalDataManager().getLoginId(),
                 ServiceManager.getToken(),
                 2), this).subscribe(new ResultSubscriber<TraceListResp>(this) {
             @Override
             public void onSuccess(TraceListResp result) {
                 showLoadingDialog(false);
                 if (mPage == 0) {
                     // A null list counts as empty, just like a list of size 0.
                     if (result.getList() == null || result.getList().size() == 0) {
                         mViewEmpty.setVisibility(View.VISIBLE);
                     } else {
                         mViewEmpty.setVisibility(View.GONE);
                     }
                     mAdapter.setItems(result.getList());
                 } else {
                     mAdapter.addItems(result.getList());
                 }
                 // A page shorter than getMax() is treated as the last one. If getMax() is 10, a
                 // full page 0 sets mPage to getPage() + 1 = 1, while 7 items call setEnableLoadMore(false) and
                 // mPage stays as it is.
                 if (result.getList() == null || result.getList().size() < result.getMax()) {
                     mRefreshLayout.setEnableLoadMore(false);
                 } else {
                     mPage = result.getPage() + 1;
                 }
             }

             @Override
             public void onFailure(String msg) {
                 showToast(msg);
             }

             // One request serves both gestures, so both the footer and the header are finished
             // whichever one started it.
             @Override
             public void onComplete() {
                 super.onComplete();
                 mRefreshLayout.finishLoadMore();
                 mRefreshLayout.finishRefresh();
             }
         });
    }

    @OnClick({R.id.btn_add, R.id.view_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_empty:
                navigateTo(PublishDynamicActivity.class);
                break;
            case R.id.btn_add:
                navigateTo(PublishDynamicActivity.class);
                break;
        }
    }

    /**
     * -1 means no delete is pending. The adapter's delete click sets it, and a successful delete
     * resets it.
     */
    private int mSelectedPosition = -1;

    private OnDeleteListener mDeleteListener = new OnDeleteListener() {
        @Override
        public void onDeleteClick(int position) {
            mSelectedPosition = position;
            showDeleteDialog();
        }
    };

    private void showDeleteDialog() {
        // The single entry in setOthers is the confirm button, reported as position 0 in
        // onItemClick. Any other position does nothing.
        new com.bigkoo.alertview.AlertView.Builder()
                .setContext(this)
                .setStyle(com.bigkoo.alertview.AlertView.Style.Alert)
                .setMessage("确认删除这条动态")
                .setTitle("提示")
                .setCancelText("否")
                .setOthers(new String[]{"是"})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            deleteTrace(mSelectedPosition);
                        }
                    }
                }).build().show();
    }

    private void deleteTrace(int position) {
        // The guard checks mSelectedPosition, not the parameter; the dialog passes
        // mSelectedPosition as position.
        if (mSelectedPosition == -1) {
            return;
        }
        // Each path back (onFailure, onComplete) calls showLoadingDialog(false) again.
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).DelTrace(
                mAdapter.getAllData().get(position).getId(),
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(),
                2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                mAdapter.removeItemAt(position);
                mSelectedPosition = -1;
                // This activity's own subscriber also receives the event and calls autoRefresh, so
                // page 0 reloads after removeItemAt.
                BusManager.getInstance().post(new DynamicRefreshEvent());
                if (mAdapter == null || mAdapter.getItemCount() == 0) {
                    mViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    mViewEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                showLoadingDialog(false);
                showToast(msg);
            }

            // Hides the loading dialog shown at the start of deleteTrace and stops any refresh
            // indicators still running.
            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so autoRefresh touches views there
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicRefreshEvent event) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Serializable so it can travel as the "bundleKey" intent extra. userId selects whose posts
     * load and is compared with the logged-in user's id.
     */
    public static class UserBundle implements Serializable {
        public int userId;
    }

    @Override
    protected void onDestroy() {
        BusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The adapter calls this with the tapped item's position, which deleteTrace later uses to
     * index getAllData and removeItemAt.
     */
    public interface OnDeleteListener {
        void onDeleteClick(int position);
    }
}
