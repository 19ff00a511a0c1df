/*
 * Lets a user choose a price option and quantity for a service, see the total with any usable
 * coupon, then create or update an order and pay for it with WeChat Pay. The service and mode
 * arrive as an OrderEditParams extra before layout. onInitData loads the user's coupons, and
 * whether that succeeds or fails, bindServiceInfo parses the service's prices, fills the views and
 * calls refreshTotalMoney. The plus, minus and price picker controls change count or
 * selectedPriceIndex and run refreshTotalMoney again. Submitting sends an add or edit request,
 * fetches prepay data for the order id and hands it to PayManager, and a PayResultEvent ends the
 * flow on success.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.FindMode;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.event.PayResultEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.Price;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.AddOrderResp;
import com.fennoza.lookforme.server.response.CouponListResp;
import com.fennoza.lookforme.server.response.GetPrepayResp;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.utils.pay.wechat.PayManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PayManager.PayCallback so the PayManager built in startWeChatPay reports back here.
 * onPaySuccess and onPayFailure only show a toast; leaving the screen is handled by the
 * PayResultEvent subscriber.
 */
public class OrderEditActivity extends LFMBaseActivity implements PayManager.PayCallback {
    //构建订单页面的参数
    public static class OrderEditParams implements Serializable {
        /**
         * The service being ordered. Its id, price string, images, type, mode and location feed
         * every view and request on this screen.
         */
        public ServiceResp.ListBean mServiceListBean;
        /**
         * Compared with FindMode values on submit to choose between editing and creating an order.
         */
        public int from;
        /**
         * Read only by the edit path and the prepay request that follows it.
         */
        public int order_id;
    }

    /**
     * Read from the "bundleKey" intent extra in initBeforeLayout. bindServiceInfo and both submit
     * paths dereference it and its mServiceListBean.
     */
    private OrderEditParams orderInfo;

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nikename)
    TextView mTvNikename;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_need_count)
    TextView mTvNeedCount;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.iv_plus)
    ImageView mIvPlus;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.ll_deduction)
    LinearLayout mLlDeduction;
    @BindView(R.id.tv_deduction_describe)
    TextView mTvDeductionDescribe;
    @BindView(R.id.tv_deduction_count)
    TextView mTvDeductionCount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_pre_pay_money)
    TextView mTvPrePayMoney;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_with_car)
    ImageView mIvWithCar;
    @BindView(R.id.tv_service_mode)
    TextView mTvServiceMode;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_show_more_price)
    TextView mTvShowMorePrice;

    /**
     * Ordered quantity. The minus button stops it at 1, and the plus button has no upper limit.
     */
    private int count = 1;
    private List<Price> priceList;//订单的报价列表
    //价格选择器相关
    private OptionsPickerView<String> optionsPicker;
    /**
     * Built in bindServiceInfo in the same order as priceList, so a picker row index is also a
     * priceList index.
     */
    private List<String> priceLabels;
    private int selectedPriceIndex = 0;//当前选中的价格编号

    /**
     * Whole-yuan amount before any coupon: count times the selected price, or 0 when the price
     * list is empty.
     */
    private int totalMoney;//总价

    /**
     * Starts empty and is replaced by the server list only when the coupon load succeeds, so a
     * failed load never offers a deduction.
     */
    List<CouponListResp.ListBean> coupons = new ArrayList<>();

    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.ll_price_mode, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // Keeps the quantity at 1 or more.
                if (count <= 1) {
                    return;
                }
                count--;
                refreshTotalMoney();
                break;
            case R.id.iv_plus:
                count++;
                refreshTotalMoney();
                break;
            case R.id.ll_price_mode:
                // The more-prices hint is visible only when there are two or more prices, so a
                // single or negotiable price never opens the picker.
                if (mTvShowMorePrice.getVisibility() == View.VISIBLE) {
                    showPricePicker();
                }
                break;
            case R.id.tv_submit:
                // Recommend edits the existing order identified by order_id, and FindBySelf
                // creates a new one. Any other value of from makes submit do nothing. A negotiable
                // price has no price to send, so it only shows 价格面议.
                if (priceList.isEmpty()) {
                    showToast("价格面议");
                } else if (orderInfo.from == FindMode.Recommend.value()) {//修改订单
                    submitEditOrder();
                } else if (orderInfo.from == FindMode.FindBySelf.value()) {//新建订单
                    submitNewOrder();
                }

                break;
        }
    }

    @Override
    public void onPaySuccess(PayManager manager) {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayFailure(PayManager manager) {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancelling leaves the screen unchanged and shows no message.
     */
    @Override
    public void onPayCancel(PayManager manager) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_other_second;
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("约Ta", true);
    }

    @Override
    protected void initBeforeLayout() {
        // Must run before data loading, because everything that follows reads orderInfo.
        orderInfo = (OrderEditParams) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Coupons load before the service is bound, so the first total shown can already include a
        // deduction.
        loadCoupons();
    }

    //根据数量重新计算总价
    private void refreshTotalMoney() {
        // The unit follows the selected price, so a quantity of 3 with unit 小时 shows 3小时. An empty
        // list shows only the number.
        mTvNeedCount.setText(count + (priceList.isEmpty() ? "" : priceList.get(selectedPriceIndex).getUnit()));
        // A price that is not a whole number leaves totalMoney at its previous value, so the
        // labels below keep showing the old total.
        try {
            totalMoney = priceList.isEmpty() ? 0 : count * Integer.parseInt(priceList.get(selectedPriceIndex).getPrice());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mTvTotalMoney.setText("共：¥" + totalMoney);
        mTvPrePayMoney.setText("待支付  ¥" + totalMoney);
        if (priceList == null || priceList.size() == 0 || coupons == null || coupons.size() == 0) {
            mLlDeduction.setVisibility(View.GONE);
        } else {
            // The deduction row starts hidden and is shown only if the loop finds a usable coupon.
            mLlDeduction.setVisibility(View.GONE);
            // Scans from the end of the list and stops at the first coupon with type 0, status 0
            // and a min_price no higher than the total, so only one coupon is offered. Example: a
            // total of 150 and a coupon with amount 20 and min_price 100 show 可用1个20元消费红包抵扣 and
            // 待支付 ¥130.
            for (int i = (coupons.size() - 1); i >= 0; i--) {
                if (coupons.get(i).getType() == 0 && coupons.get(i).getMin_price() <= totalMoney && coupons.get(i).getStatus() == 0) {
                    mLlDeduction.setVisibility(View.VISIBLE);

                    mTvDeductionDescribe.setText("可用1个" + coupons.get(i).getAmount() + "元消费红包抵扣");
                    // This local count shadows the quantity field and holds only the amount to
                    // pay, as text. mTvTotalMoney keeps the total before the coupon.
                    String count = String.valueOf(totalMoney - coupons.get(i).getAmount());
                    mTvDeductionCount.setText(count);
                    mTvPrePayMoney.setText("待支付  ¥" + count);
                    break;
                }
            }
        }
    }

    /**
     * Sends the service id, the quantity, the selected price, its unit converted by
     * CfgUtils.toPriceKey and the trimmed contact text. On success, the new order id from the
     * response goes straight to requestPrepay.
     */
    private void submitNewOrder() {
        showLoadingDialog(true);
        String content = mEtMobile.getText().toString().trim();

        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).AddOrder(orderInfo.mServiceListBean.getId(), count, priceList.get(selectedPriceIndex).getPrice(), CfgUtils.toPriceKey(priceList.get(selectedPriceIndex).getUnit()), content, ServiceManager.getToken(), ServiceManager.getLocalDataManager().getLoginId(), 2), this)
                .subscribe(new ResultSubscriber<AddOrderResp>(this) {
                    @Override
                    public void onSuccess(AddOrderResp addOrderResp) {
                        requestPrepay(addOrderResp.getOrder_id());
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    /**
     * Same flow as submitNewOrder, but it updates the order named by orderInfo.order_id. The
     * prepay request therefore reuses that id rather than taking one from the response.
     */
    private void submitEditOrder() {
        showLoadingDialog(true);
        String content = mEtMobile.getText().toString().trim();

        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Edit_order(orderInfo.order_id, orderInfo.mServiceListBean.getId(), content, priceList.get(selectedPriceIndex).getPrice(), CfgUtils.toPriceKey(priceList.get(selectedPriceIndex).getUnit()), count, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        requestPrepay(orderInfo.order_id);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    //显示具体报价
    private void showPricePicker() {
        optionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes priceList directly because priceLabels was built in the same
                // order.
                selectedPriceIndex = options1;
                mTvOrderType.setText(priceList.get(options1).getUnit() + "(" + priceList.get(options1).getPrice() + "元）");
                mTvPrice.setText("￥" + priceList.get(options1).getPrice() + "/" + priceList.get(options1).getUnit());
                mTvNeedCount.setText(count + priceList.get(options1).getUnit());
                refreshTotalMoney();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(view -> {
                    optionsPicker.returnData();
                    optionsPicker.dismiss();
                });
                ivCancel.setOnClickListener(view -> {
                    optionsPicker.dismiss();
                });
            }
        }).setOutSideCancelable(false).build();
        optionsPicker.setPicker(priceLabels);
        optionsPicker.setSelectOptions(selectedPriceIndex);//优先显示上次的选中项
        optionsPicker.show();
    }

    /**
     * Both outcomes call bindServiceInfo, so the screen is filled even when coupons cannot be
     * fetched. This subscriber does not override onComplete, so each branch hides the loading
     * dialog itself.
     */
    private void loadCoupons() {
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Coupon_list(ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<CouponListResp>(this) {
                    @Override
                    public void onSuccess(CouponListResp couponListResp) {
                        showLoadingDialog(false);
                        coupons = couponListResp.getList();
                        bindServiceInfo();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        bindServiceInfo();
                    }
                });
    }

    private void bindServiceInfo() {
        // An empty result means the price is negotiable: the labels show 价格面议, the total is 0 and
        // submit sends nothing.
        priceList = CfgUtils.parsePrices(orderInfo.mServiceListBean.getPrice());
        priceLabels = new ArrayList<>();
        for (Price p : priceList) {
            priceLabels.add("按" + p.getUnit() + "(" + p.getPrice() + "元)");
        }
        mTvShowMorePrice.setVisibility(priceList.size() > 1 ? View.VISIBLE : View.GONE);
        com.bumptech.glide.Glide.with(this).load(ImageUrlUtils.getImageUrl(orderInfo.mServiceListBean.getImgs(), TextSize.BIG)).apply(RequestOptions.circleCropTransform()).into(mIvHeader);

        mTvNikename.setText(orderInfo.mServiceListBean.getName());
        mTvBusiness.setText(orderInfo.mServiceListBean.getTitle());
        // Shows the category name and the sub-category name joined by a dash.
        mTvMode.setText(CfgUtils.findTypeById(orderInfo.mServiceListBean.getType()).getName() + "-" + CfgUtils.getSubTypeName(orderInfo.mServiceListBean.getSub_type()));
        if (priceList == null || priceList.size() == 0) {
            mTvOrderType.setText("价格面议");
            mTvPrice.setText("价格面议");
        } else {
            mTvOrderType.setText(priceList.get(0).getUnit() + "(" + priceList.get(0).getPrice() + "元）");
            mTvPrice.setText("￥" + priceList.get(0).getPrice() + "/" + priceList.get(0).getUnit());
            // Provisional total for the first price. refreshTotalMoney at the end of this method
            // rewrites this label.
            try {
                mTvTotalMoney.setText("共：¥" + (count * Integer.parseInt(priceList.get(0).getPrice())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        mTvNeedCount.setText(count + (priceList.isEmpty() ? "" : priceList.get(0).getUnit()));
        // Prefills the contact field with the logged-in user's mobile number. Submit sends
        // whatever the field holds after trimming.
        mEtMobile.setText(ServiceManager.getAccountManager().getUserInfo().mobile);

        String distance = CfgUtils.getDistanceText(orderInfo.mServiceListBean.getLat(), orderInfo.mServiceListBean.getLng());
        // A null distance hides the label instead of showing empty text.
        if (distance == null) {
            mTvDistance.setVisibility(View.GONE);
        } else {
            mTvDistance.setVisibility(View.VISIBLE);
            mTvDistance.setText(distance);
        }

        String mode = CfgUtils.getOptionName(orderInfo.mServiceListBean.getType(), orderInfo.mServiceListBean.getMode());
        if (TextUtils.isEmpty(orderInfo.mServiceListBean.getMode_desc())) {
            mTvServiceMode.setText(mode);
        } else {
            mTvServiceMode.setText(mode + "|" + orderInfo.mServiceListBean.getMode_desc());
        }

        // The car icon appears only when the mode name is exactly 带车服务.
        mIvWithCar.setVisibility("带车服务".equals(mode) ? View.VISIBLE : View.GONE);
        // Runs last, so the count label, total and coupon row reflect the loaded coupons and the
        // first price.
        refreshTotalMoney();
    }

    /**
     * Called from both submit paths with the order's id. It fetches payment parameters and passes
     * them to startWeChatPay. A failure only shows a toast and leaves the order as it was created
     * or edited.
     */
    private void requestPrepay(int orderId) {
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).GetPrepay(0, orderId, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<GetPrepayResp>(this) {
                    @Override
                    public void onSuccess(GetPrepayResp getPrepayResp) {
                        showLoadingDialog(false);
                        startWeChatPay(getPrepayResp);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });

    }

    //微信支付
    private void startWeChatPay(GetPrepayResp payResp) {
        // Registers this activity as the callback, so onPaySuccess, onPayFailure or onPayCancel
        // runs for this payment.
        new PayManager.Builder().setActivity(this).setAppId("YOUR_WECHAT_APP_ID").setCallback(this).build().pay(payResp);
    }

    //微信支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        if (event.getType() == 0 && event.getResult() == 0) {
            showToast("支付成功");
            MyApplication.finishAllActivities();
            MyApplication.startLookForOtherActivity(this, FindTarget.Find_Other.value());
            finish();
        }
    }
}
