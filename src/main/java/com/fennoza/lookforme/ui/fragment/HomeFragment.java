/*
 * Builds the home screen as a three-column grid of type entries, loaded from the cached base
 * configuration, with three header views above it and one footer below. setupViews creates the
 * grid and its adapter, then adds the headers and footer through the create methods. Tapping a
 * grid item opens that type through MyApplication.openType using the item's id. The sub-type
 * header shows the names of types 1 to 3, looked up through CfgUtils.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.HomeAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.CfgUtils;

public class HomeFragment extends LFMBaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void setupViews(View mRootView) {
        // The grid has three columns, and the adapter's data is the type list from
        // LocalManger.mBaseCfgBean, which must already be loaded before this runs.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final HomeAdapter homeAdapter = new HomeAdapter(LocalManger.mBaseCfgBean.getTypeCfg());
        mRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item at the clicked position is cast to TypeCfgBean, and only its id is passed
            // on to open that type.
            MyApplication.openType(getContext(), ((BaseCfgBean.TypeCfgBean) homeAdapter.getData().get(position)).getId());
        });
        homeAdapter.addHeaderView(createAddServiceHeader());
        homeAdapter.addHeaderView(createSubTypeHeader());
        homeAdapter.addHeaderView(createThirdHeader());
        homeAdapter.addFooterView(createFooter());
    }

    private View createAddServiceHeader() {
        // The RecyclerView's parent is passed only so the inflated root gets layout params;
        // attachToRoot is false because the adapter attaches the header itself.
        View headerView0 = getLayoutInflater().inflate(R.layout.item_home_channel_header_0, (ViewGroup) mRecyclerView.getParent(), false);
        ((ImageView) headerView0.findViewById(R.id.iv_add_service)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return headerView0;
    }

    private View createSubTypeHeader() {
        View headerView1 = getLayoutInflater().inflate(R.layout.item_home_channel_header_1, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvSubType = (TextView) headerView1.findViewById(R.id.tv_sub_type);
        // The result keeps a trailing space; for types named A, B and C the text is "A B C ".
        String name = "";
        // names of the types with ids 1 to 3, separated by spaces
        for (int i = 1; i < 4; i++) {
            name = name + CfgUtils.findTypeById(i).getName() + " ";
        }
        tvSubType.setText(name);
        return headerView1;
    }

    private View createThirdHeader() {
        View headerView2 = getLayoutInflater().inflate(R.layout.item_home_channel_header_2, (ViewGroup) mRecyclerView.getParent(), false);
        return headerView2;
    }

    private View createFooter() {
        // The footer is inflated the same detached way as the headers and has no listeners of its
        // own.
        View footerView = getLayoutInflater().inflate(R.layout.item_home_channel_footer, (ViewGroup) mRecyclerView.getParent(), false);
        return footerView;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initData() {

    }

}
