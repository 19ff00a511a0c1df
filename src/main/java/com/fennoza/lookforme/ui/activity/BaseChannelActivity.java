/*
 * Shows one channel's services as a horizontally paged list, filtered by a gender choice. The
 * launch intent's ChannelArgs supplies first_type in initBeforeLayout. initViews builds the three
 * picker options and wires a ServicePageAdapter with a paging scroll helper, and onInitData starts
 * the first load. loadServices requests the current page with the chosen sexType, then replaces or
 * appends the adapter's data. Picking a different option in the gender picker resets page to 0 and
 * reloads.
 */
package com.fennoza.lookforme.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.ServicePageAdapter;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.widget.pageRecycleView.helper.PagingScrollHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseChannelActivity extends LFMBaseActivity {


    /**
     * Passed under the intent key "bundleKey". first_type picks the channel sent in the service
     * query.
     */
    public static class ChannelArgs implements Serializable {
        public int first_type;
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_empty)
    RelativeLayout mViewEmpty;
    @BindView(R.id.draw_layout)
    DrawerLayout mDrawLayout;
    ServicePageAdapter adapter;

    private LinearLayoutManager layoutManager;
    /**
     * The zero-based page to request next. When it is 0, the next result replaces the list instead
     * of being appended.
     */
    private int page = 0;
    private PagingScrollHelper pagingHelper = new PagingScrollHelper();
    private ChannelArgs args;

    @Override
    protected void onPostCreateHook() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_channel;
    }

    @Override
    protected void initBeforeLayout() {
        // The intent must hold a ChannelArgs under "bundleKey". If it is absent, args stays null
        // and loadServices fails when it reads args.first_type.
        args = (ChannelArgs) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Index order matters here. The picker reports the chosen row index, which is stored
        // directly as sexType, so index 0 is what the first load sends.
        sexOptions = new ArrayList<>();
        sexOptions.add("性别不限");
        sexOptions.add("男");
        sexOptions.add("女");

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no data; the first onSuccess fills it through setNewData.
        adapter = new ServicePageAdapter(null);
        mRecyclerView.setAdapter(adapter);
        pagingHelper.attach(mRecyclerView);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        loadServices();
    }

    /**
     * The loading dialog stays up until a callback arrives. The request carries location, channel
     * type, page, sexType, login id and token.
     */
    private void loadServices() {
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).Service(ServiceManager.getLat(),
                ServiceManager.getLng(), args.first_type, page,
                0, 0, 0, sexType, 0,
                0, ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ServiceResp>(this) {
            @Override
            public void onSuccess(ServiceResp model) {
                showLoadingDialog(false);
                List list = model.getList();
                // Sorting uses the elements' natural ordering and happens only when fine location
                // permission is granted.
                if (list != null && ContextCompat.checkSelfPermission(BaseChannelActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Collections.sort(list);
                }
                // Page 0 replaces the list and refreshes the empty view. Later pages are appended
                // and leave the empty view as it is.
                if (BaseChannelActivity.this.page == 0) {
                    adapter.setNewData(list);
                    updateEmptyView(model);
                } else {
                    adapter.addData(list);
                }
                // For example, a response for page 2 with has_more 1 sets page to 3. With has_more
                // 0, page keeps its value.
                if (model.getHas_more() != 0) {
                    BaseChannelActivity.this.page = model.getPage() + 1;
                }
            }

            @Override
            public void onFailure(String msg) {
                showLoadingDialog(false);
                showToast(msg);
            }
        });

    }

    /**
     * The empty view is shown for a null or empty list and hidden otherwise.
     */
    private void updateEmptyView(ServiceResp serviceService) {
        if (serviceService.getList() == null || serviceService.getList().size() == 0) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    // SearchBar
    @OnClick({R.id.iv_sex_search, R.id.iv_type_search})
    public void onViewClicked(View view) {
        // The type search icon is bound to this handler too, but it has no branch here, so its
        // clicks do nothing.
        if (view.getId() == R.id.iv_sex_search) {
            showSexPicker();
        }
    }

    private OptionsPickerView<String> pickerView;
    private List<String> sexOptions;
    /**
     * Holds a row index into sexOptions: 0, 1 or 2.
     */
    private int sexType = 0;

    private void showSexPicker() {
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Choosing the option that is already current skips the reload. A new option
                // starts over at page 0, so the result replaces the list.
                if (sexType != options1) {
                    sexType = options1;
                    page = 0;
                    loadServices();
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                // These listeners read the pickerView field, which is assigned when build()
                // returns, before any click can arrive. returnData passes the current selection to
                // the select listener above.
                tvFinish.setOnClickListener(v1 -> {
                    pickerView.returnData();
                    pickerView.dismiss();
                });
                ivCancel.setOnClickListener(v12 -> pickerView.dismiss());
            }
        })
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(sexOptions);
        // The picker opens with the current choice highlighted.
        pickerView.setSelectOptions(sexType);
        pickerView.show();
    }
}
