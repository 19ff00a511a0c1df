/*
 * Shows one order's details. The serialized OrderDetailBundle in the intent supplies the list
 * entry and the order type, initViews draws the avatar and name from that entry, and onInitData
 * fetches the full order, stores it in orderInfo and renders it with showOrderInfo. The status
 * configuration found for the bundle type and the order's status decides which panel shows and
 * what the single action button does. handleStatusAction then either confirms and posts a status
 * change, requests a prepay and hands it to PayManager, or opens the complaint screen. A
 * PayResultEvent with type 0 and result 0 marks the order as status 2 locally and renders it
 * again.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.ComplaintType;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.event.OrderRefreshEvent;
import com.fennoza.lookforme.event.PayResultEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.BaseCfgBean.StatusCfgBean;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetPrepayResp;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.server.response.OrderInfoResp.InfoBean.CouponListBean;
import com.fennoza.lookforme.server.response.OrderListResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.utils.pay.wechat.PayManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives payment outcomes through the PayManager.PayCallback methods and payment results through
 * the event bus handler onEventMainThread.
 */
public class OrderDetailActivity extends LFMBaseActivity implements PayManager.PayCallback {

    @BindView(R.id.tv_status_button)
    TextView mTvStatusButton;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_call_phone)
    ImageView mTvCallPhone;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sub_type)
    TextView mTvSubType;
    @BindView(R.id.iv_with_car)
    ImageView mIvWithCar;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_order_tips_2)
    TextView mTvOrderTips2;
    @BindView(R.id.tv_order_tips_1)
    TextView mTvOrderTips1;
    @BindView(R.id.status_1)
    RelativeLayout mStatus1;
    @BindView(R.id.status_2)
    LinearLayout mStatus2;
    @BindView(R.id.tv_evaluation)
    TextView mTvEvaluation;
    @BindView(R.id.tv_deduction_describe)
    TextView mTvDeductionDescribe;
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;
    @BindView(R.id.tv_deduction_count)
    TextView mTvDeductionCount;
    @BindView(R.id.ll_deduction)
    LinearLayout mLlDeduction;
    /**
     * Read in initBeforeLayout. Its mListBean is dereferenced in initViews and onInitData without
     * a null check, so the starter must always fill it in.
     */
    private OrderDetailBundle bundle;
    private String phoneNumber;
    private RxPermissions rxPermissions;
    /**
     * Null until the order fetch succeeds. The status button, the evaluation and report clicks and
     * the pay event all read it afterwards.
     */
    private OrderInfoResp orderInfo;
    /**
     * Thumbnail URLs backing the grid adapter. bigImageUrls holds the larger versions built when
     * an image is tapped.
     */
    private List<String> imageUrls;
    private List<String> bigImageUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("订单", true);
    }

    @Override
    protected void initBeforeLayout() {
        // The key must match the one the starting screen used. Any other Serializable under this
        // key would fail the cast.
        bundle = (OrderDetailBundle) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This registration lets onEventMainThread receive PayResultEvent. BaseActivity.onDestroy
        // unregisters it.
        BusManager.getInstance().register(this);
        rxPermissions = new RxPermissions(this);
        Glide.with(this)
                .load(ImageUrlUtils.getImageUrl(bundle.mListBean.getAvatar(), TextSize.BIG))
                .apply(RequestOptions.circleCropTransform()).into(mIvHeader);

        mTvName.setText(bundle.mListBean.getName());
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The request is scheduled through RxUtils bound to this activity. Each of the three
        // callbacks hides the loading dialog, so it closes whichever way the call ends.
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(UserApi.class)
                .OrderInfo(bundle.mListBean.getId(),
                        ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<OrderInfoResp>(this) {
                    @Override
                    public void onSuccess(OrderInfoResp s) {
                        showLoadingDialog(false);
                        // Assigned before rendering so the click handlers created inside
                        // showOrderInfo can already read the order.
                        orderInfo = s;
                        showOrderInfo(s);
                    }

                    @Override
                    public void onFailure(String message) {
                        showLoadingDialog(false);
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    /**
     * Called on first load and again after a successful payment, so every view state is set again
     * on each call. The price line joins price, unit label and count: price 50, label L and count
     * 3 give "50/L×3".
     */
    private void showOrderInfo(final OrderInfoResp resp) {
        phoneNumber = String.valueOf(resp.getInfo().getMobile());
        mTvPrice.setText(resp.getInfo().getPrice() + "/" +
                (CfgUtils.toPriceLabel(resp.getInfo().getUnit())) + "×" + resp.getInfo().getCount());
        mTvTotalPrice.setText(resp.getInfo().getAmount());
        mTvTitle.setText(resp.getInfo().getTitle());
        mTvSubType.setText(CfgUtils.getSubTypeName(resp.getInfo().getSub_type()));

        if (!TextUtils.isEmpty(resp.getInfo().getMode())) {
            // parseInt throws on a non-numeric mode. An empty mode skips this block and leaves the
            // mode text and car icon as they were.
            final String modeText = CfgUtils.getOptionName(resp.getInfo().getType(),
                    Integer.parseInt(resp.getInfo().getMode()));

            if (TextUtils.isEmpty(resp.getInfo().getMode_desc())) {
                mTvMode.setText(modeText);
            } else {
                mTvMode.setText(modeText + "|" + resp.getInfo().getMode_desc());
            }
            // The car icon shows only when the resolved option name equals this exact label.
            mIvWithCar.setVisibility("带车服务".equals(modeText) ? View.VISIBLE : View.GONE);
        }

        // Looked up by the bundle's type and the server's status. A null result leaves the tips,
        // panels and button as they were.
        final StatusCfgBean bean = CfgUtils.findStatusCfg(bundle.type, resp.getInfo().getStatus());
        if (bean != null) {
            mTvOrderTips1.setText(bean.getTips());
            mTvOrderTips2.setText(bean.getTips());

            // Statuses 2 and 5 swap in the second panel together with the call icon. Every other
            // status shows the first panel and hides the icon.
            if (bean.getStatus() == 2 || bean.getStatus() == 5) {
                mStatus2.setVisibility(View.VISIBLE);
                mTvCallPhone.setVisibility(View.VISIBLE);
                mStatus1.setVisibility(View.GONE);
            } else {
                mStatus2.setVisibility(View.GONE);
                mTvCallPhone.setVisibility(View.GONE);
                mStatus1.setVisibility(View.VISIBLE);
            }

            if (bean.getNext().size() > 0) {
                mTvStatusButton.setVisibility(View.VISIBLE);
                // Each next status that is found overwrites the button text and listener, so with
                // several the last one found wins. If none is found, the button stays visible with
                // no listener set here.
                for (Integer integer : bean.getNext()) {
                    final StatusCfgBean next = CfgUtils.findStatusCfg(bundle.type, integer);
                    if (next != null) {
                        mTvStatusButton.setText(next.getOp_name());
                        mTvStatusButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleStatusAction(next);
                            }
                        });
                    }
                }
            } else {
                mTvStatusButton.setVisibility(View.GONE);
            }
        }

        // Hidden first so that it shows only when a coupon matches below. The block is skipped
        // when the order's to_id is the current user.
        mLlDeduction.setVisibility(View.GONE);
        List<CouponListBean> coupon_list = resp.getInfo().getCoupon_list();
        if (resp.getInfo().getTo_id() != ServiceManager.getAccountManager().getUserInfo().getId() && coupon_list != null && coupon_list.size() >= 0) {
            if (resp.getInfo().getStatus() < 2) {
                // Scans from the end and takes the first usable coupon: type 0, status 0, and
                // min_price no higher than the order amount. Example: amount "100" with coupons,
                // from the end, {min 200, amount 30} then {min 50, amount 10}. The first is
                // skipped and the second shows 10 and a payable 90.0.
                for (int i = coupon_list.size() - 1; i >= 0; i--) {
                    if (coupon_list.get(i).getType() == 0 && coupon_list.get(i).getStatus() == 0 && Double.valueOf(resp.getInfo().getAmount()) >= coupon_list.get(i).getMin_price()) {
                        mLlDeduction.setVisibility(View.VISIBLE);
                        mTvDeductionDescribe.setText("可使用1个" + coupon_list.get(i).getAmount() + "元消费红包抵扣");
                        mTvDeductionCount.setText(String.valueOf(Double.valueOf(resp.getInfo().getAmount()) - coupon_list.get(i).getAmount()));
                        break;
                    }
                }
            } else {
                // From status 2 on, the coupon already applied is shown by matching its id against
                // the order's coupon_id, with the same subtraction for the payable amount.
                for (int i = coupon_list.size() - 1; i >= 0; i--) {
                    if (coupon_list.get(i).getId() == resp.getInfo().getCoupon_id()) {
                        mLlDeduction.setVisibility(View.VISIBLE);
                        mTvDeductionDescribe.setText("已使用1个" + coupon_list.get(i).getAmount() + "元消费红包抵扣");
                        mTvDeductionCount.setText(String.valueOf(Double.valueOf(resp.getInfo().getAmount()) - coupon_list.get(i).getAmount()));
                        break;
                    }
                }
            }
        }

        mRecyclerView.setNestedScrollingEnabled(false);
        // Three-column grid. Nested scrolling is off so the grid scrolls with the page instead of
        // on its own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        if (!TextUtils.isEmpty(resp.getInfo().getImgs())) {
            mRecyclerView.setVisibility(View.VISIBLE);
            imageUrls = ImageUrlUtils.getImageUrls(resp.getInfo().getImgs(), TextSize.BIG);
            CommonAdapter adapter = new CommonAdapter<String>(this,
                    R.layout.item_channel_picture, imageUrls){
                @Override
                protected void convert(ViewHolder holder, final String imageUrl,
                                       final int position) {
                    ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.iv_pic);
                    Glide.with(OrderDetailActivity.this).load(imageUrl)
                            .into((ImageView) imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The larger URLs are rebuilt on each tap. The tapped position is
                            // passed so the preview opens on that image.
                            bigImageUrls = ImageUrlUtils.getImageUrls(resp.getInfo().getImgs(), TextSize.BIGGER);
                            MyApplication.startPhotoPreviewActivity(
                                    OrderDetailActivity.this, bigImageUrls, position);
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the target status chosen by the button. Statuses 1, 9 and 10 ask for
     * confirmation before posting the change, 2 starts payment and 4 opens a complaint of type
     * Shensu. Any other status does nothing.
     */
    private void handleStatusAction(final StatusCfgBean statusCfg) {
        switch (statusCfg.getStatus()) {
            case 1:
                //接受预约
                new com.bigkoo.alertview.AlertView.Builder()
                        .setContext(this)
                        .setStyle(com.bigkoo.alertview.AlertView.Style.Alert)
                        .setMessage("确认接受预约")
                        .setTitle("提示")
                        .setCancelText("否")
                        .setOthers(new String[]{"是"})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int i) {
                                // Index 0 is the first and only entry of the others array, so only
                                // that choice goes on to post the status.
                                if (0 == i) {
                                    updateOrderStatus(statusCfg);
                                }
                            }
                        })
                        .build().show();
                break;
            case 2:
                // orderInfo is set here because the button only gets its listener inside
                // showOrderInfo, after the fetch has stored it.
                requestPrepay(orderInfo.getInfo().getId());
                break;
            case 4:
                MyApplication.startComplaintActivity(this, orderInfo, ComplaintType.Shensu.value(), bundle.mListBean.getName(), bundle.mListBean.getAvatar());
                break;
            case 9:
            case 10:
                new com.bigkoo.alertview.AlertView.Builder()
                        .setContext(this)
                        .setStyle(com.bigkoo.alertview.AlertView.Style.Alert)
                        .setMessage("确认取消预约")
                        .setTitle("提示")
                        .setCancelText("否")
                        .setOthers(new String[]{"是"})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int i) {
                                if (0 == i) {
                                    updateOrderStatus(statusCfg);
                                }
                            }
                        })
                        .build().show();
                break;
        }
    }

    @OnClick({R.id.tv_call, R.id.tv_evaluation, R.id.tv_report, R.id.tv_call_phone})
    public void onViewClicked(View view) {
        // Both call views dial the list entry's mobile number after the network and login check.
        // Evaluation needs the loaded order, and reporting needs it to be in status 2.
        switch (view.getId()) {
            case R.id.tv_call:
                if (bundle.mListBean != null && checkNetworkAndLogin(true)) {
                    showCallDialog(String.valueOf(bundle.mListBean.getMobile()));
                }
                break;
            case R.id.tv_call_phone:
                if (bundle.mListBean != null && checkNetworkAndLogin(true)) {
                    showCallDialog(String.valueOf(bundle.mListBean.getMobile()));
                }
                break;
            case R.id.tv_evaluation:
                if (orderInfo != null && checkNetworkAndLogin(true)) {
                    MyApplication.startEvaluationActivity(this, orderInfo.getInfo().getId(), bundle.mListBean.getName(), bundle.mListBean.getAvatar());
                }
                break;
            case R.id.tv_report:
                // No network or login check is made before opening the complaint screen here.
                if (orderInfo != null && orderInfo.getInfo().getStatus() == 2) {
                    MyApplication.startComplaintActivity(this, orderInfo, ComplaintType.Tousu.value(), bundle.mListBean.getName(), bundle.mListBean.getAvatar());
                }
                break;
        }
    }

    /**
     * Fetches prepay data for the order and passes it to startWxPay on success. The dialog
     * handling matches onInitData.
     */
    private void requestPrepay(int orderId) {
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(UserApi.class)
                .GetPrepay(0, orderId,
                        ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<GetPrepayResp>(this) {
                    @Override
                    public void onSuccess(GetPrepayResp s) {
                        showLoadingDialog(false);
                        startWxPay(s);
                    }

                    @Override
                    public void onFailure(String message) {
                        showLoadingDialog(false);
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    /**
     * Action sheet that shows the number. Only item 0 goes on to request the permission and dial.
     */
    private void showCallDialog(final String phone) {
        new com.bigkoo.alertview.AlertView.Builder()
                .setContext(this)
                .setStyle(com.bigkoo.alertview.AlertView.Style.ActionSheet)
                .setMessage(phone)
                .setCancelText("取消")
                .setOthers(new String[]{"呼叫"})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int i) {
                        if (0 == i) {
                            callPhone(phone);
                        }
                    }
                })
                .build().show();
    }

    /**
     * Posts the target status for the list entry's order id. The screen changes only on success,
     * through refreshStatus.
     */
    private void updateOrderStatus(final StatusCfgBean statusCfg) {
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance()
                .create(UserApi.class)
                .SetOrder(bundle.mListBean.getId(), statusCfg.getStatus(),
                        ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse s) {
                        showLoadingDialog(false);
                        // Only runs after the server accepts the change, so a failed call leaves
                        // the old status on screen with a toast.
                        refreshStatus(statusCfg);
                    }

                    @Override
                    public void onFailure(String message) {
                        showLoadingDialog(false);
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    /**
     * Posts OrderRefreshEvent so other subscribers can reload. Unlike showOrderInfo, it leaves the
     * call icon alone and always hides the action button. Another transition from this screen
     * therefore needs the order to be loaded again.
     */
    private void refreshStatus(final StatusCfgBean bean) {
        BusManager.getInstance().post(new OrderRefreshEvent());

        mTvOrderTips1.setText(bean.getTips());
        mTvOrderTips2.setText(bean.getTips());

        if (bean.getStatus() == 2 || bean.getStatus() == 5) {
            mStatus2.setVisibility(View.VISIBLE);
            mStatus1.setVisibility(View.GONE);
        } else {
            mStatus2.setVisibility(View.GONE);
            mStatus1.setVisibility(View.VISIBLE);
        }

        mTvStatusButton.setVisibility(View.GONE);
    }

    private void callPhone(final String phone) {
        // requestEach emits once for the permission. A grant places the call straight away with
        // ACTION_CALL. Otherwise the shouldShowRequestPermissionRationale flag picks which of the
        // two toasts to show.
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new io.reactivex.functions.Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(OrderDetailActivity.this, "电话权限已被禁止，请到设置里打开权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OrderDetailActivity.this, "电话权限已被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onPayFailure(PayManager payManager) {

    }

    @Override
    public void onPaySuccess(PayManager payManager) {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayCancel(PayManager payManager) {
        Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers this activity as the callback, so the onPay methods above receive the outcome of
     * this payment.
     */
    private void startWxPay(GetPrepayResp resp) {
        PayManager.Builder builder = new PayManager.Builder()
                .setActivity(this)
                .setAppId("YOUR_WECHAT_APP_ID")
                .setCallback(this);
        PayManager payManager = builder.build();
        // The prepay response from requestPrepay is handed on unchanged.
        payManager.pay(resp);
    }

    /**
     * Runs on the main thread because it updates views. Only type 0 with result 0 acts: the local
     * status becomes 2 and a full re-render shows the panel and next action for status 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        if (0 == event.getType()) {
            if (0 == event.getResult()) {
                Logger.error("支付成功");
                orderInfo.getInfo().setStatus(2);
                showOrderInfo(orderInfo);
            }
        }
    }

    /**
     * Serializable so it can travel as an intent extra. Serializing it also requires its mListBean
     * to be serializable.
     */
    public static class OrderDetailBundle implements Serializable {
        public OrderListResp.ListBean mListBean;
        public int type;
    }
}
