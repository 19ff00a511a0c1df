/*
 * Lets the user publish a time-selling service by choosing service types in TypeSectionActivity,
 * free hours in FreeTimeActivity and a whole-number price, then sending them to the server. When
 * data is first loaded, the user's existing service group is fetched and, if it has a type code,
 * prefills the price, the hours and the tag list. serviceDesc, serviceHours and subItemIds are
 * shared state: onActivityResult and showServiceInfo write them, and submitTimeSell and the
 * type-picker launch read them. Submitting can first go through RecommendPayActivity, and an OK
 * result from it calls submitTimeSell.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.ServiceTagAdapter;
import com.fennoza.lookforme.enums.TabType;
import com.fennoza.lookforme.event.MainTabScrollEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.ServiceGroupInfoResp;
import com.fennoza.lookforme.ui.activity.invite.RecommendPayActivity;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.util.ArrayList;

public class TimeSellActivity extends LFMBaseActivity {

    @BindView(R.id.et_price)
    EditText mEtPrice;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @BindView(R.id.tv_choose_type)
    TextView mTvChooseType;

    @BindView(R.id.tv_free_time)
    TextView mTvFreeTime;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The three request codes (with payRequestCode) tell the results apart in onActivityResult, so
     * they must stay distinct.
     */
    private int freeTimeRequestCode = 101;
    private int typeRequestCode = 201;
    /**
     * Zero means no hours are chosen yet, and submitTimeSell refuses to send in that case.
     */
    private int serviceHours;

    private ServiceTagAdapter tagAdapter;
    /**
     * The type code sent as the service description; an empty value blocks submission.
     */
    private String serviceDesc = "";

    /**
     * typeNames is refilled in place from the picker result and handed to tagAdapter; subItemIds
     * is passed to the picker so that the current choices show as preselected.
     */
    private ArrayList<String> typeNames = new ArrayList<>();
    private ArrayList<Integer> subItemIds = new ArrayList<>();

    private int payRequestCode = 301;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("出售时间", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_sell;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The wrapping flexbox layout lets the service-type tags flow onto several lines instead
        // of one row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no data and is filled later through setNewData from a picker
        // result or the server response.
        tagAdapter = new ServiceTagAdapter(null);
        mRecyclerView.setAdapter(tagAdapter);

    }

    @OnClick({R.id.tv_choose_type, R.id.tv_free_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the picker in SellTime mode, which allows several choices, so itemId and
            // subItemId stay 0 and only selectedSubItemIdList decides what is preselected.
            case R.id.tv_choose_type://选择服务类型
                Intent typeIntent = new Intent(this, TypeSectionActivity.class);
                TypeSectionActivity.TypeSectionArgs tsa = new TypeSectionActivity.TypeSectionArgs();
                tsa.from = TabType.SellTime.value();
                tsa.itemId = 0;
                tsa.subItemId = 0;
                tsa.selectedSubItemIdList = this.subItemIds;
                typeIntent.putExtra("bundleKey", tsa);
                startActivityForResult(typeIntent, typeRequestCode);
                break;
            case R.id.tv_free_time://闲时
                navigateForResult(FreeTimeActivity.class, freeTimeRequestCode);
                break;
            case R.id.tv_submit://发布时间服务
                // Nothing happens unless checkNetworkAndLogin passes. A user whose info has a
                // nonzero pid and can_recommend equal to 0 is sent to pay first, and the submit
                // then happens from onActivityResult.
                if (checkNetworkAndLogin(true)) {
                    if (0 != LocalManger.sPersonalCenterResp.getUser_info().getPid()
                            && 0 == LocalManger.sPersonalCenterResp.getUser_info().getCan_recommend()) { //并且没有推荐权限
                        startActivityForResult(new Intent(this, RecommendPayActivity.class), payRequestCode);
                    } else {
                        submitTimeSell();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK, so a cancelled picker leaves the earlier choices
        // untouched.
        if (freeTimeRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            // A missing extra gives 0 hours, which submitTimeSell then rejects.
            serviceHours = data.getIntExtra("free_time", 0);
            mTvFreeTime.setText(serviceHours + "小时");
        } else if (typeRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            // The picker's "result" extra replaces the type code, and both lists are cleared
            // before refilling so that old choices do not pile up.
            serviceDesc = data.getStringExtra("result");
            subItemIds.clear();
            subItemIds.addAll(data.getIntegerArrayListExtra("sub_item_list"));
            typeNames.clear();
            typeNames.addAll(data.getStringArrayListExtra("type_list"));
            tagAdapter.setNewData(typeNames);
        } else if (payRequestCode == requestCode && Activity.RESULT_OK == resultCode) {
            showToast("推荐费支付成功");
            submitTimeSell();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        loadServiceGroupInfo();
    }

    /**
     * The checks run in order: type chosen, hours nonzero, price not empty, price parses as an
     * int, price at least 1. For example "12.5" fails parsing and gets the same toast as an empty
     * price, and "0" gets the minimum-price toast. The original text, not priceValue, is what gets
     * sent.
     */
    private void submitTimeSell() {
        if (TextUtils.isEmpty(serviceDesc)) {
            showToast("请选择可提供的服务！");
            return;
        }

        if (this.serviceHours == 0) {
            showToast("请选择可提供服务的空闲时间！");
            return;
        }

        String price = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            showToast("请设置时间出售价格！");
            return;
        }

        int priceValue;
        try {
            priceValue = Integer.parseInt(price);
        } catch (NumberFormatException e) {
            showToast("请设置时间出售价格！");
            return;
        }
        if (priceValue < 1) {
            showToast("时间价格不能小于1元哦！");
            return;
        }

        // The loading indicator shown here is hidden in both the success and the failure
        // callbacks.
        showLoading(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).
                Sell_service(serviceDesc, serviceHours, price, ServiceManager.getLat(),
                        ServiceManager.getLng(), ServiceManager.getAccountManager().getUserInfo().sex,
                        ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                showLoading(false);
                showToast("时间服务发布成功！");
                // On success a MainTabScrollEvent(3) is posted on the bus before the screen
                // closes.
                BusManager.getInstance().post(new MainTabScrollEvent(3));
                finish();
            }

            @Override
            public void onFailure(String message) {
                showLoading(false);
                showToast(message);
            }
        });
    }

    /**
     * Loading is hidden on success, on failure and again in onComplete, so it is cleared however
     * the request ends.
     */
    private void loadServiceGroupInfo() {
        showLoading(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class)
                .Service_group_info(ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ServiceGroupInfoResp>(this) {

                    @Override
                    public void onSuccess(ServiceGroupInfoResp response) {
                        showLoading(false);
                        showServiceInfo(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        showLoading(false);
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoading(false);
                    }
                });
    }

    /**
     * Returns without changing anything when there is no response, no data or an empty type code.
     * Otherwise the type code becomes serviceDesc and is also parsed by CfgUtils into subItemIds
     * and tag names. The tag list gets a new list here, so typeNames stays as it was until the
     * picker returns.
     */
    private void showServiceInfo(ServiceGroupInfoResp resp) {
        if (resp == null
                || resp.getData() == null
                || TextUtils.isEmpty(resp.getData().getType_code())) {
            return;
        }

        subItemIds.clear();
        subItemIds.addAll(CfgUtils.parseSubItemIds(resp.getData().getType_code()));

        this.serviceDesc = resp.getData().getType_code();
        this.serviceHours = resp.getData().getService_hour();

        mEtPrice.setText(resp.getData().getPrice()); //时间价格

        mTvFreeTime.setText(String.valueOf(resp.getData().getService_hour()) + "小时"); //空闲时间

        tagAdapter.setNewData(CfgUtils.getItemSubItemNames(resp.getData().getType_code())); //服务类别
    }
}
