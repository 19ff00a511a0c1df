/*
 * Lists services for one category in a paged pull-to-refresh list. The results are filtered by a
 * sex choice from a side drawer and by a category picked in TypeSectionActivity. Every reload goes
 * through mRefreshLayout: autoRefresh triggers onRefresh, which resets page to 1 and calls
 * loadServices, and reaching the end calls onLoadMore, which requests the current page.
 * loadServices reads the shared fields itemId, subItemId, sexType and page to build each request.
 * On success the results pass through mergeServices, are sorted when fine-location permission is
 * granted, and then either replace or extend the adapter's data depending on page.
 */
package com.fennoza.lookforme.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.HomeServiceAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.TabType;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.SexModel;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.activity.service.TypeSectionActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.widget.LinearLayoutColorDivider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class BaseChannelFragment extends LFMBaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_empty)
    RelativeLayout mViewEmpty;
    @BindView(R.id.draw_layout)
    DrawerLayout mDrawLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view_sex)
    RecyclerView mRecyclerViewSex;
    @BindView(R.id.ll_left_drawer)
    LinearLayout mLlLeftDrawer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the three drawer choices built in setupViews. Exactly one entry is selected, and the
     * drawer shows its icon only on that entry.
     */
    private List<SexModel> sexModels;
    /**
     * These category ids are sent with each request. Both start at 0 and change only from the
     * TypeSectionActivity result.
     */
    private int itemId;
    private int subItemId;
    /**
     * 1-based. Reset to 1 by onRefresh() and advanced from the server's page number after each page that
     * reports more.
     */
    private int page = 1;
    /**
     * Takes the type of the selected SexModel, which is 0, 1 or 2 as built in setupViews. It
     * starts at 0, matching the preselected first entry.
     */
    private int sexType;

    private CommonAdapter<SexModel> sexAdapter;
    HomeServiceAdapter homeServiceAdapter;
    /**
     * This is the request code for TypeSectionActivity, and onActivityResult acts only on results
     * that carry it.
     */
    private int requestCode = 100;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_channel;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void setupViews(View rootView) {

        // Both listeners must be set before the autoRefresh at the end of this method, because
        // that call relies on onRefresh to start the first load.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        sexModels = new ArrayList<>();
        sexModels.add(new SexModel(0, "性别不限", true));
        sexModels.add(new SexModel(1, "只点男", false));
        sexModels.add(new SexModel(2, "只点女", false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearLayoutColorDivider(getResources(), R.color.gray_background_color, R.dimen.min_text_height, 1));

        homeServiceAdapter = new HomeServiceAdapter(null);
        mRecyclerView.setAdapter(homeServiceAdapter);
        homeServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the adapter's current data, which holds every merged
                // page. The name and user id at that position open the person page.
                MyApplication.startPersonPageActivity(getContext(), homeServiceAdapter.getData().get(position).getName(), homeServiceAdapter.getData().get(position).getUser_id());
            }
        });

        mRecyclerViewSex.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewSex.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        sexAdapter = new CommonAdapter<SexModel>(getContext(), R.layout.item_search_sex, sexModels) {
            @Override
            protected void convert(ViewHolder holder, SexModel sexModel, int position) {
                ((TextView) holder.getView(R.id.tv_sex)).setText(sexModel.getSexName());
                ((ImageView) holder.getView(R.id.iv_icon)).setVisibility(sexModel.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        };
        sexAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks only the tapped entry as selected, then redraws the list so the icon moves
                // to it.
                for (int i = 0; i < sexModels.size(); i++) {
                    sexModels.get(i).setSelected(i == position);
                }
                sexAdapter.notifyDataSetChanged();
                mDrawLayout.closeDrawer(mLlLeftDrawer);
                // Re-tapping the already selected entry only closes the drawer. autoRefresh() is called only
                // when the type actually changed.
                if (sexType != sexAdapter.getDatas().get(position).getType()) {
                    sexType = sexAdapter.getDatas().get(position).getType();
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerViewSex.setAdapter(sexAdapter);
        // Starts the first load: autoRefresh leads to onRefresh, which fetches page 1.
        mRefreshLayout.autoRefresh();
    }

    private void loadServices() {
        // The request reads page, itemId, subItemId and sexType at the moment of the call,
        // together with the stored location and login values.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).Service(ServiceManager.getLat(), ServiceManager.getLng(), itemId, page, subItemId, 0, 0, sexType, 0, 0, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<ServiceResp>(this) {
            @Override
            public void onSuccess(ServiceResp bean) {
                // Both the refresh and load-more indicators are stopped on every outcome,
                // whichever of them started this request.
                finishRefresh();
                // A missing list is treated as empty, so mergeServices and the sort always get a
                // list.
                List<ServiceResp.ListBean> list = bean.getList() != null ? bean.getList() : new ArrayList<ServiceResp.ListBean>();
                List<ServiceResp.ListBean> services;
                if (page == 1) {
                    // On page 1 no existing data is passed, so the result is the new list
                    // de-duplicated by user id. Later pages drop any item whose user id is already
                    // shown.
                    services = mergeServices(null, list);

                } else {
                    services = mergeServices(homeServiceAdapter.getData(), list);

                }
                // The sort uses the items' own ordering and runs only when fine-location
                // permission is granted. Without that permission, the set's text order by user id
                // stays, so id 10 comes before id 9.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Collections.sort(services);
                }
                if (page == 1) {
                    // Page 1 replaces all data and scrolls back to the top when anything is shown.
                    // Later pages append to the existing data.
                    homeServiceAdapter.setNewData(services);
                    if (homeServiceAdapter.getItemCount() != 0)
                        mRecyclerView.scrollToPosition(0);

                    // updateEmptyView checks the server's list as received, not the merged
                    // services.
                    updateEmptyView(bean);

                } else {
                    homeServiceAdapter.addData(services);
                }
                // A has_more of 0 ends paging. Otherwise page becomes the server's reported page
                // plus one, so a reply for page 2 makes the next load request page 3.
                if (bean.getHas_more() == 0) {
                    homeServiceAdapter.loadMoreEnd();
                } else {
                    homeServiceAdapter.loadMoreComplete();
                    page = bean.getPage() + 1;
                }
            }

            @Override
            public void onFailure(String failureMessage) {
                finishRefresh();
                // loadMoreFail is called on any failure, including a failed page-1 refresh.
                homeServiceAdapter.loadMoreFail();
                showInfoToast(failureMessage);
            }
        });
    }

    private void updateEmptyView(ServiceResp bean) {
        if (bean.getList() == null || bean.getList().size() == 0) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void lazyLoad() {

    }

    @OnClick({R.id.ll_sex_search, R.id.ll_type_search})
    public void onViewClicked(View view) {

        // ll_sex_search toggles the drawer. ll_type_search opens TypeSectionActivity with the
        // current category ids and waits for its result under requestCode.
        switch (view.getId()) {
            case R.id.ll_sex_search:
                if (mDrawLayout.isDrawerOpen(mLlLeftDrawer)) {
                    mDrawLayout.closeDrawer(mLlLeftDrawer);
                } else {
                    mDrawLayout.openDrawer(mLlLeftDrawer);
                }
                break;
            case R.id.ll_type_search:
                Intent intent = new Intent(getContext(), TypeSectionActivity.class);
                TypeSectionActivity.TypeSectionArgs args = new TypeSectionActivity.TypeSectionArgs();
                args.itemId = itemId;
                args.subItemId = subItemId;
                args.from = TabType.BaseChannel.value();
                intent.putExtra("bundleKey", args);
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Choosing a new category also resets the sex filter to unrestricted before autoRefresh(), so the
        // new query never keeps the old sex choice.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Reads title, item_id and sub_item_id from the result intent. A missing id defaults
            // to 0.
            String title = data.getStringExtra("title");
            mTvTitle.setText(title);
            itemId = data.getIntExtra("item_id", 0);
            subItemId = data.getIntExtra("sub_item_id", 0);
            for (int i = 0; i < sexModels.size(); i++) {
                sexModels.get(i).setSelected(i == 0);
            }
            sexAdapter.notifyDataSetChanged();
            sexType = 0;
            mRefreshLayout.autoRefresh();
        }
    }


    // Drops the logged-in user's own entries and returns only new items, de-duplicated by user id.
    public List<ServiceResp.ListBean> mergeServices(List<ServiceResp.ListBean> existedList, List<ServiceResp.ListBean> list) {
        // Own entries are removed only when checkNetworkAndLogin(false) passes. An entry counts as
        // the user's own when its mobile, as text, equals the stored user's mobile. Removal
        // changes list in place, and i-- steps back so the item that shifts into slot i is checked
        // too.
        if (checkNetworkAndLogin(false)) {
            for (int i = 0; i < list.size(); i++) {
                if (String.valueOf(list.get(i).getMobile()).equals(ServiceManager.getAccountManager().getUserInfo().mobile)) {
                    list.remove(i);
                    i--;
                }
            }
        }
        // The comparator compares user ids as text. Two items with the same id count as one, and
        // only the first one added is kept.
        TreeSet<ServiceResp.ListBean> set = new TreeSet<>(new Comparator<ServiceResp.ListBean>() {
            @Override
            public int compare(ServiceResp.ListBean o1, ServiceResp.ListBean o2) {
                return String.valueOf(o1.getUser_id()).compareTo(String.valueOf(o2.getUser_id()));
            }
        });
        if (existedList == null) {
            set.addAll(list);
        } else {
            // Taking the union and then removing existing items by id leaves only unseen ids. For
            // example, with existing ids 1 and 2 and new ids 2 and 3, the set becomes 1, 2, 3 and
            // then just 3.
            set.addAll(existedList);
            set.addAll(list);
            //两个list的并集
            set.removeAll(existedList);
            //两个list的差集
        }
        return new ArrayList<>(set);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadServices();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page first makes loadServices replace the data instead of appending to it.
        page = 1;
        loadServices();
    }

    private void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
