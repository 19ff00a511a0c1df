/*
 * Shows the user's bill entries one page at a time in the swipe-refresh list from
 * BaseSwipeRecyclerViewActivity. createAdapter supplies the BillListAdapter the list fills, and
 * initViews adds a row divider. loadData requests page pageIndex from UserApi.BillList with the
 * login id, token and 2. Its subscriber then replaces or extends the adapter's items, and either
 * moves pageIndex on or turns load-more off. The shared pageIndex ties successive loadData calls
 * together.
 */
package com.fennoza.lookforme.ui.activity.wallet;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.BillListAdapter;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.BillListResp;
import com.fennoza.lookforme.ui.activity.base.BaseSwipeRecyclerViewActivity;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.widget.LinearLayoutColorDivider;

public class BillListActivity extends BaseSwipeRecyclerViewActivity {

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("账单明细",true);
    }

    @Override
    protected RecyclerArrayAdapter createAdapter() {
        return new BillListAdapter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The divider goes on after super.initViews() has run. It draws a gray_background_color
        // line, with min_text_height and 1 passed as its size arguments.
        mRecyclerView.addItemDecoration(new LinearLayoutColorDivider(getResources(), R.color.gray_background_color, R.dimen.min_text_height, 1));
    }

    @Override
    protected void loadData() {
        // pageIndex only moves on inside onSuccess after a full page. So a failed request leaves
        // it unchanged, and the next load asks for the same page again.
        RxUtils.applySchedulers(
                RetrofitFactory.getInstance().create(UserApi.class)
                        .BillList(pageIndex, ServiceManager.getLocalDataManager().getLoginId(),ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<BillListResp>(this) {
                    @Override
                    public void onSuccess(BillListResp billListResp) {
                        // the first page replaces the list, later pages are appended
                        if (pageIndex == 0) {
                            adapter.setItems(billListResp.getList());
                        }else{
                            adapter.addItems(billListResp.getList());
                        }
                        // Called after the adapter change so the empty view reflects the new item
                        // count, for example an empty first page.
                        updateEmptyView();

                        // A page shorter than getMax() counts as the last page. With max 10, a
                        // reply of 7 entries calls mRefreshLayout.setEnableLoadMore(false); a full 10
                        // moves pageIndex on to the next page.
                        if (billListResp.getList().size() < billListResp.getMax()){
                            mRefreshLayout.setEnableLoadMore(false);
                        }else{
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Stops both the refresh and load-more indicators and shows the server's
                        // message. The list and pageIndex are left as they were.
                        finishRefreshAndLoad();
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        // super.onComplete() runs first so ResultSubscriber's own completion
                        // handling is kept before the indicators are stopped.
                        super.onComplete();
                        finishRefreshAndLoad();
                    }
                });
    }
}
