/*
 * Shows the user's withdrawal records in a pull-to-refresh list that loads page by page from the
 * UserApi CashList call. The base class supplies the recycler view, refresh layout, adapter field
 * and pageIndex; this class supplies the adapter, a row divider and loadData. Each response
 * replaces the rows on page 0 and is appended on later pages. A failed call stops the spinner and
 * shows the server message.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.WithdrawalListAdapter;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.CashListResp;
import com.fennoza.lookforme.ui.activity.base.BaseSwipeRecyclerViewActivity;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.widget.LinearLayoutColorDivider;

public class WithdrawalListActivity extends BaseSwipeRecyclerViewActivity {

    @Override
    protected void onPostCreateHook() {
        showNotice("提现记录",true);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected RecyclerArrayAdapter createAdapter() {
        return new WithdrawalListAdapter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        mRecyclerView.addItemDecoration(new LinearLayoutColorDivider(getResources(), R.color.gray_background_color, R.dimen.min_text_height, 1));
    }

    @Override
    protected void loadData() {
        // Each load asks for the page at the current pageIndex for the logged-in user, using the
        // id and token held by ServiceManager.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class)
                .CashList(pageIndex, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<CashListResp>(this) {
                @Override
                public void onSuccess(CashListResp resp) {
                    // Called first on the success path, as on the failure path, so the refresh or
                    // load-more spinner stops even when the page is empty.
                    finishRefreshAndLoad();
                    // Page 0 means a fresh refresh, so the earlier rows are replaced rather than
                    // added to.
                    if (pageIndex == 0) {
                        adapter.setItems(resp.getList());
                    } else {
                        adapter.addItems(resp.getList());
                    }
                    updateEmptyView();
                    // A list shorter than getMax keeps pageIndex unchanged and calls
                    // mRefreshLayout.setEnableLoadMore(false). Otherwise pageIndex advances so the next load asks
                    // for the following page.
                    if (resp.getList().size() < resp.getMax()) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }else{
                        pageIndex++;
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // finishRefreshAndLoad stops the spinner before the toast appears. pageIndex
                    // is left as it is, so the next load asks for the same page again.
                    finishRefreshAndLoad();
                    showToast(msg);
                }
            });

    }
}
