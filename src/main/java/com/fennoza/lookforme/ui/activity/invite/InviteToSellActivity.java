/*
 * Shows an invite-to-sell summary: a count of sellers, an amount, the newest seller's avatar and
 * name, and a five-column grid of up to five top entries. initViews sets up the grid with an empty
 * adapter. refreshData then requests the summary, filling these views on success or showing a
 * toast on failure. Two text links open the income rank and time-sell screens.
 */
package com.fennoza.lookforme.ui.activity.invite;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.SellRankTopAdapter;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.SellResp;
import com.fennoza.lookforme.ui.activity.service.IncomeRankActivity;
import com.fennoza.lookforme.ui.activity.service.TimeSellActivity;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.RxUtils;

public class InviteToSellActivity extends LFMBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Not bound by the view binder. It is created in initViews and refilled by loadSellSummary.
     */
    SellRankTopAdapter topAdapter;
    @BindView(R.id.tv_go_income_rank)
    TextView mTvGoIncomeRank;
    @BindView(R.id.tv_red_bag_describe)
    TextView mTvRedBagDescribe;
    @BindView(R.id.tv_to_sell_time)
    TextView mTvToSellTime;
    @BindView(R.id.iv_header_recently)
    ImageView mIvHeaderRecently;
    @BindView(R.id.tv_name_recently)
    TextView mTvNameRecently;
    @BindView(R.id.tv_content_recently)
    TextView mTvContentRecently;
    @BindView(R.id.tv_sell_people_count)
    TextView mTvSellPeopleCount;
    @BindView(R.id.tv_most_amount)
    TextView mTvMostAmount;


    @Override
    protected void onPostCreateHook() {
        showNotice("邀请红包", true);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The base refresh runs first, then the summary request. Each call sends a new request.
        loadSellSummary();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Five columns match the cap of five items applied in loadSellSummary, so the entries
        // always fit in a single row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        topAdapter = new SellRankTopAdapter(null);
        mRecyclerView.setAdapter(topAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_to_sell;
    }

    @Override
    protected void initBeforeLayout() {

    }


    /**
     * Both bound views route here, and the switch picks the next screen by view id. Any other id
     * does nothing.
     */
    @OnClick({R.id.tv_go_income_rank, R.id.tv_to_sell_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_income_rank:
                startActivity(new Intent(this, IncomeRankActivity.class));
                break;
            case R.id.tv_to_sell_time:
                startActivity(new Intent(this, TimeSellActivity.class));
                break;
        }
    }


    private void loadSellSummary() {
        SiteApi siteApi = RetrofitFactory.getInstance().create(SiteApi.class);
        // The request sends the token and the fixed argument 2. ResultSubscriber routes the
        // outcome to onSuccess or onFailure.
        RxUtils.applySchedulers(siteApi.Sell(ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<SellResp>(this) {
                    @Override
                    public void onSuccess(SellResp o) {
                        // Only o, its data and the list are null-checked. A missing newest user
                        // leaves that header as it was.
                        if (o != null && o.getData() != null && o.getData().getList() != null) {
                            mTvSellPeopleCount.setText("已有" + o.getData().getUserCount() + "人出售Ta的空闲时间");
                            // If getAmount returns an int, passing it straight to setText would
                            // select the resource-id overload. String.valueOf makes it plain text
                            // instead.
                            mTvMostAmount.setText(String.valueOf(o.getData().getAmount()));
                            if (o.getData().getNewUser() != null) {
                                ImageLoader2.loadCircleImage(InviteToSellActivity.this,o.getData().getNewUser().getImgs(),mIvHeaderRecently);
                                mTvNameRecently.setText(o.getData().getNewUser().getName());
                            }
                            // Lists longer than five are cut to their first five through subList,
                            // a view backed by the response list. A list of 8 shows items 0 to 4,
                            // and a list of 3 is passed unchanged. An empty list clears the grid.
                            topAdapter.setNewData(o.getData().getList().size() > 5 ? o.getData().getList().subList(0, 5) : o.getData().getList());
                        }
                    }


                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }

                });
    }

}
