/*
 * Shows the time-selling summary: how many users sell time, an amount, the newest seller, and up
 * to five top-ranked sellers in a grid. loadData calls loadSellSummary. Its success callback fills
 * the text views and passes the ranking to the adapter created in setupViews, so setupViews must
 * run before any reply arrives. Two buttons open the income ranking screen and, after a network
 * and login check, the time-selling screen.
 */
package com.fennoza.lookforme.ui.fragment;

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
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.RxUtils;

/**
 * 时间出售
 *
 */
public class TimeSellFragment extends LFMBaseFragment {

    @BindView(R.id.tv_sell_people_count)
    TextView mTvSellPeopleCount;
    @BindView(R.id.tv_most_amount)
    TextView mTvMostAmount;
    @BindView(R.id.tv_red_bag_describe)
    TextView mTvRedBagDescribe;
    @BindView(R.id.tv_go_income_rank)
    TextView mTvGoIncomeRank;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_header_recently)
    ImageView mIvHeaderRecently;
    @BindView(R.id.tv_name_recently)
    TextView mTvNameRecently;
    @BindView(R.id.tv_content_recently)
    TextView mTvContentRecently;
    @BindView(R.id.tv_to_sell_time)
    TextView mTvToSellTime;

    /**
     * Ranking adapter; it is created empty in setupViews and refilled on each successful summary
     * load.
     */
    SellRankTopAdapter rankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_sell;
    }

    @Override
    protected void initBeforeView() {
    }

    @Override
    protected void setupViews(View view) {
        // Five columns match the cap of five items applied in loadSellSummary, so the top ranks fill
        // a single row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
        // Starts with no data; loadSellSummary supplies the list through setNewData.
        rankAdapter = new SellRankTopAdapter(null);
        mRecyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        loadSellSummary();
    }

    @Override
    public void lazyLoad() {

    }

    @OnClick({R.id.tv_go_income_rank, R.id.tv_to_sell_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_income_rank:
                // 进入排行榜页面
                startActivity(new Intent(getContext(), IncomeRankActivity.class));
                break;
            case R.id.tv_to_sell_time:
                // Only the selling screen requires the network and login check; the ranking screen
                // opens without it.
                if (!checkNetworkAndLogin(true))return;
                // 进入时间出售页面
                startActivity(new Intent(getContext(), TimeSellActivity.class));
                break;
        }
    }

    private void loadSellSummary() {
        // The summary request sends only the token and the constant 2, with no login id, unlike
        // the other calls here.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class)
                .Sell(ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<SellResp>(this) {
                    @Override
                    public void onSuccess(SellResp response) {
                        // The response, its data and its list must all be non-null; if any is
                        // null, nothing on screen changes, including the count and the amount.
                        if (response != null&&response.getData()!=null&&response.getData().getList()!=null) {
                            // The user count is joined into one display sentence rather than shown
                            // as a bare number.
                            mTvSellPeopleCount.setText("已有"+response.getData().getUserCount()+"人出售Ta的空闲时间");
                            mTvMostAmount.setText(String.valueOf(response.getData().getAmount()));
                            // Without a newest user, the avatar and name keep whatever they showed
                            // before.
                            if (response.getData().getNewUser()!=null) {
                                ImageLoader2.loadCircleImage(getContext(),response.getData().getNewUser().getImgs(),mIvHeaderRecently);
                                mTvNameRecently.setText(response.getData().getNewUser().getName());
                            }
                            // Lists longer than five are cut with subList(0, 5), a view over the
                            // first five entries; for example, 8 entries show indices 0 to 4.
                            // Shorter lists are passed as they are.
                            rankAdapter.setNewData(response.getData().getList().size()>5?response.getData().getList().subList(0,5):response.getData().getList());
                        }
                    }
                    @Override
                    public void onFailure(String message) {
                        showInfoToast(message);
                    }
                });
    }
}
