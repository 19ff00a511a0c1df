/*
 * Screen for ordering a service passed in by the caller: it shows the provider, lets the user pick
 * a price option and a count, applies a spending coupon to the amount due, then creates the order
 * and pays. Data loads start in onInitData. The coupon reply, success or failure, calls
 * bindServiceInfo, which parses the prices and ends in refreshTotalMoney; the user info reply
 * separately fills the avatar and name. quantity, selectedPriceIndex, prices and coupons are
 * shared by the display and the order request. Submitting runs AddOrder, then requestPrepay with
 * the new order id, then launchWxPay, and a PayResultEvent posted on the event bus closes the
 * screen once payment succeeds.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.event.PayResultEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.Price;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.AddOrderResp;
import com.fennoza.lookforme.server.response.CouponListResp;
import com.fennoza.lookforme.server.response.GetPrepayResp;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.utils.pay.wechat.PayManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他业务下单
 */
public class OrderEditActivity2 extends LFMBaseActivity implements PayManager.PayCallback {
    /**
     * Carries the chosen service to this screen; it is Serializable so initBeforeLayout can read
     * it back from the intent extra "bundleKey".
     */
    public static class OrderArgs implements Serializable {

        /**
         * Source of the service id, owner id, price string, images, name, title, type, sub type
         * and location used when binding and ordering.
         */
        public GetUserInfoResp.ServiceListBean mServiceListBean;
    }

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.tv_need_count)
    TextView mTvNeedCount;
    @BindView(R.id.iv_plus)
    ImageView mIvPlus;
    @BindView(R.id.tv_nikename)
    TextView mTvNikename;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.iv_with_car)
    ImageView mIvWithCar;
    @BindView(R.id.tv_service_mode)
    TextView mTvServiceMode;
    @BindView(R.id.tv_show_more_price)
    TextView mTvShowMorePrice;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_deduction_describe)
    TextView mTvDeductionDescribe;
    @BindView(R.id.tv_deduction_count)
    TextView mTvDeductionCount;
    @BindView(R.id.ll_deduction)
    LinearLayout mLlDeduction;
    @BindView(R.id.tv_pre_pay_money)
    TextView mTvPrePayMoney;

    /**
     * Number of units ordered; the minus button keeps it at 1 or more.
     */
    private int quantity = 1;
    private OrderArgs serviceArgs;
    /**
     * Price options parsed from the service in bindServiceInfo; null until then, and empty when
     * the price is negotiable.
     */
    private List<Price> prices;
    /**
     * Picker labels, one per entry of prices and in the same order, so a picker position is also
     * an index into prices.
     */
    private List<String> priceLabels;

    private OptionsPickerView<String> optionsPicker;
    /**
     * Index into prices and priceLabels of the chosen option; starts at 0, the option
     * bindServiceInfo shows first.
     */
    private int selectedPriceIndex = 0;
    /**
     * Last computed quantity times unit price; it keeps its previous value (0 at first) when the
     * price text does not parse as an integer.
     */
    private int totalMoney;

    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.tv_submit, R.id.ll_price_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // The count never drops below 1, so a tap at 1 changes nothing.
                if (quantity <= 1) {
                    return;
                }
                quantity--;

                refreshTotalMoney();
                break;
            case R.id.iv_plus:
                quantity++;

                refreshTotalMoney();
                break;
            case R.id.ll_price_mode:
                // The more-prices label is visible only when there are two or more price options,
                // so a single option opens no picker.
                if (mTvShowMorePrice.getVisibility() == View.VISIBLE) {
                    showPricePicker();
                }
                break;
            case R.id.tv_submit:
                // A negotiable price has no price to send, so it only shows 价格面议.
                if (prices.isEmpty()) {
                    showToast("价格面议");
                    return;
                }
                submitOrder();
                break;
        }
    }

    @Override
    public void onPayCancel(PayManager payManager) {

    }

    @Override
    public void onPaySuccess(PayManager payManager) {
        // Only reports the result; closing the screen on success is done in onEventMainThread.
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayFailure(PayManager payManager) {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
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
        // Read before the layout so that every later step can use serviceArgs.mServiceListBean.
        serviceArgs = (OrderArgs) getIntent().getSerializableExtra("bundleKey");

    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void onInitData() {
        super.onInitData();

        // The two requests run side by side; only the coupon reply leads to bindServiceInfo, so
        // the price area fills in after the coupons are known.
        loadCoupons();
        loadUserInfo(); //加载用户信息
    }

    /**
     * Recomputes the count text, total, amount due and coupon deduction. It reads prices at
     * selectedPriceIndex; without prices (price negotiable, or not yet loaded) it shows only the
     * count and hides the deduction row.
     */
    private void refreshTotalMoney() {
        if (prices == null || prices.size() == 0) {
            mTvNeedCount.setText(String.valueOf(quantity));
            mLlDeduction.setVisibility(View.GONE);
            return;
        }
        // Count followed by the chosen option's unit, e.g. quantity 3 and unit U give "3U".
        mTvNeedCount.setText(quantity +
                prices.get(selectedPriceIndex).getUnit());

        try {
            // Example: quantity 3 and price "50" give 150. A price that is not a whole number
            // throws here, and the old total is shown.
            totalMoney = quantity * Integer.parseInt(prices.get(selectedPriceIndex).getPrice()) ;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        mTvTotalMoney.setText("共：¥" + totalMoney);
        mTvPrePayMoney.setText("待支付  ¥" + totalMoney);

        if (prices == null || prices.size() == 0 || coupons == null || coupons.size() == 0) {
            mLlDeduction.setVisibility(View.GONE);
            return;
        }

        //消费红包抵扣
        mLlDeduction.setVisibility(View.GONE);
        // Walks the coupons from last to first and takes the first usable one met, so the last
        // qualifying coupon in the list wins; usable means type 0, status 0 and min_price no more
        // than the total. Example: total 150 and a coupon of amount 20 with min_price 100 show
        // "可用1个20元消费红包抵扣" and 待支付 ¥130. With none usable the row stays hidden.
        for (int i = coupons.size() - 1; i >= 0; i--) { //倒序
            if (coupons.get(i).getType() == 0 && coupons.get(i).getMin_price() <= totalMoney
                    && coupons.get(i).getStatus() == 0) { //消费红包
                mLlDeduction.setVisibility(View.VISIBLE);
                mTvDeductionDescribe.setText("可用1个" + coupons.get(i).getAmount() + "元消费红包抵扣");
                String finalPay = String.valueOf(totalMoney - coupons.get(i).getAmount());
                mTvDeductionCount.setText(finalPay);
                mTvPrePayMoney.setText("待支付  ¥" + finalPay);
                break;
            }
        }
    }

    private void submitOrder() {
        // Loading stays on until AddOrder fails or completes; on success requestPrepay turns it on
        // again for the next request.
        showLoading(true);
        String mobile = mEtMobile.getText().toString().trim();

        // Sends the service id, the count, the chosen option's price text and the key
        // CfgUtils.toPriceKey maps its unit to, the typed mobile, and the session token and login
        // id.
        RxUtils.applySchedulers(RetrofitFactory
                .getInstance()
                .create(UserApi.class)
                .AddOrder(
                        serviceArgs.mServiceListBean.getId(),
                        quantity,
                        prices.get(selectedPriceIndex).getPrice(),
                        CfgUtils.toPriceKey(prices.get(selectedPriceIndex).getUnit()),
                        mobile, ServiceManager.getToken(),
                        ServiceManager.getLocalDataManager().getLoginId(),
                        2
                ), this)
                .subscribe(new ResultSubscriber<AddOrderResp>(this) {
                    @Override
                    public void onSuccess(AddOrderResp data) {
                        // The new order's id feeds the prepay request.
                        requestPrepay(data.getOrder_id()); //请求预支付交易会话
                    }

                    @Override
                    public void onFailure(String failMsg) {
                        showLoading(false);
                        showToast(failMsg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoading(false);
                    }
                });
    }

    private void showPricePicker() {
        // A new picker is built on each open; this listener runs when the finish button calls
        // returnData.
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int
                    options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedPriceIndex = options1;
                // selectedPriceIndex is set first so refreshTotalMoney below reads the option just
                // picked; only options1 matters because the picker has one level.
                mTvOrderType.setText(prices.get(options1).getUnit() + "(" + prices.get
                        (options1).getPrice() + "元）");
                mTvPrice.setText("￥" + prices.get(options1).getPrice() + "/" + prices.get
                        (options1).getUnit
                                ());
                mTvNeedCount.setText(quantity + prices.get(options1).getUnit());

                refreshTotalMoney();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                ImageView ivCancel = v.findViewById(R.id.iv_cancel);

                // Finish hands the current selection to onOptionsSelect and then closes; cancel
                // only closes, keeping the previous choice.
                tvFinish.setOnClickListener(v1 -> {
                    optionsPicker.returnData();
                    optionsPicker.dismiss();
                });

                ivCancel.setOnClickListener(v12 -> optionsPicker.dismiss());
            }
        }).setOutSideCancelable(false).build();

        //设置item值
        optionsPicker.setPicker(priceLabels);
        // Opens on the option now in use; priceLabels is already built because bindServiceInfo
        // fills it before the more-prices label can show.
        optionsPicker.setSelectOptions(selectedPriceIndex);
        optionsPicker.show();

    }

    /**
     * Starts empty so refreshTotalMoney hides the deduction row if the coupon request fails. The null
     * check in refreshTotalMoney covers a reply with no list.
     */
    List<CouponListResp.ListBean> coupons = new ArrayList<>();

    /**
     * 获取优惠券列表
     */
    private void loadCoupons() {
        // Loading is switched off in both branches of the reply.
        showLoading(true);

        RxUtils.applySchedulers(RetrofitFactory
                .getInstance()
                .create(UserApi.class)
                .Coupon_list(ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<CouponListResp>(this) {
            @Override
            public void onSuccess(CouponListResp data) {
                showLoading(false);
                // Stored before bindServiceInfo, because that call ends in refreshTotalMoney, which
                // reads coupons.
                coupons = data.getList();

                bindServiceInfo();
            }

            @Override
            public void onFailure(String failMsg) {
                showLoading(false);

                // A failed request still binds the service with the empty starting coupon list, so
                // the screen fills in without a deduction.
                bindServiceInfo();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Fetches the service owner's profile by user_id; its avatar and name replace the ones
        // bindServiceInfo takes from the service, and whichever reply arrives last decides what
        // shows.
        RxUtils.applySchedulers(RetrofitFactory
                .getInstance()
                .create(SiteApi.class)
                .GetUserInfo(String.valueOf(serviceArgs
                                .mServiceListBean.getUser_id()), ServiceManager
                                .getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<GetUserInfoResp>(this) {
                    @Override
                    public void onSuccess(GetUserInfoResp data) {
                        showLoading(false);

                        ImageLoader2.loadCircleImage(OrderEditActivity2.this, data
                                .getUser_info().getImgs(), mIvHeader);

                        mTvNikename.setText(data.getUser_info().getName());
                    }

                    @Override
                    public void onFailure(String failMsg) {
                        showLoading(false);
                    }
                });
    }

    private void bindServiceInfo() {
        // Runs once per screen, from the single coupon reply.
        prices = CfgUtils.parsePrices(serviceArgs.mServiceListBean.getPrice());

        priceLabels = new ArrayList<>();
        // Label format: unit U and price 50 give "按U(50元)".
        for (Price price : prices) {
            priceLabels.add("按" + price.getUnit() + "(" + price.getPrice() + "元)");
        }

        //显示更多分类
        mTvShowMorePrice.setVisibility(prices.size() > 1 ? View.VISIBLE : View.GONE);

        //头像
        Glide
                .with(this)
                .load(ImageUrlUtils.getImageUrl(serviceArgs
                        .mServiceListBean.getImgs(), TextSize.BIG))
                .apply(RequestOptions
                        .circleCropTransform())
                .into(mIvHeader);

        mTvNikename.setText(serviceArgs.mServiceListBean.getName());
        mTvBusiness.setText(serviceArgs.mServiceListBean.getTitle());
        // Type name and sub type name joined by "-", each looked up in CfgUtils by the service's
        // ids.
        mTvMode.setText(CfgUtils
                .findTypeById(serviceArgs.mServiceListBean.getType()).getName() + "-" +
                CfgUtils.findSubTypeById(serviceArgs.mServiceListBean
                        .getSub_type()).getName());

        if (prices == null || prices.size() == 0) {
            mTvOrderType.setText("价格面议");
            mTvPrice.setText("价格面议");
        } else {
            mTvOrderType.setText(prices.get(0).getUnit() + "(" + prices.get(0).getPrice() +
                    "元）");
            mTvPrice.setText("￥" + prices.get(0).getPrice() + "/" + prices.get(0).getUnit());

            try {
                // Index 0 matches the initial selectedPriceIndex. The refreshTotalMoney call at the end
                // rewrites this total anyway.
                mTvTotalMoney.setText("共：¥" + quantity * Integer.parseInt(prices.get(0)
                        .getPrice()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Unit of the first option, or none when the price is negotiable.
        mTvNeedCount.setText(quantity + (prices.size() > 0 ? prices.get(0).getUnit() : ""));
        // Prefills the contact number with the signed-in account's mobile; the user can edit it
        // before submitting.
        mEtMobile.setText(ServiceManager.getAccountManager().getUserInfo().mobile);

        String distanceStr = CfgUtils.getDistanceText(serviceArgs
                .mServiceListBean.getLat(), serviceArgs.mServiceListBean.getLng());
        // A null text from CfgUtils.getDistanceText hides the distance.
        if (distanceStr == null) {
            mTvDistance.setVisibility(View.GONE);
        } else {
            mTvDistance.setVisibility(View.VISIBLE);
            mTvDistance.setText(distanceStr);
        }

        // Last step, so the count, totals and coupon row match the parsed prices and the loaded
        // coupons.
        refreshTotalMoney();
    }

    /**
     * 预支付
     */
    private void requestPrepay(int orderId) {
        showLoading(true);

        // Requests the payment parameters for orderId, with the session login id and token.
        RxUtils.applySchedulers(RetrofitFactory
                .getInstance()
                .create(UserApi.class)
                .GetPrepay(0, orderId,
                        ServiceManager.getLocalDataManager().getLoginId(), ServiceManager
                                .getToken(), 2), this).subscribe(new ResultSubscriber<GetPrepayResp>(this) {
            @Override
            public void onSuccess(GetPrepayResp data) {
                showLoading(false);
                // The prepay reply is passed whole to PayManager.pay.
                launchWxPay(data); //调用微信支付
            }

            @Override
            public void onFailure(String failMsg) {
                showLoading(false);
                showToast(failMsg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoading(false);
            }
        });
    }

    /**
     * 启动微信支付
     */
    private void launchWxPay(GetPrepayResp prePayData) {
        // Builds a payment manager bound to this activity, which also receives its success,
        // failure and cancel callbacks.
        PayManager payManager
                = new PayManager.Builder()
                .setActivity(this)
                .setAppId("YOUR_WECHAT_APP_ID")
                .setCallback(this).build();
        payManager.pay(prePayData);
    }

    /**
     * Runs on the main thread for each PayResultEvent; only type 0 with result 0 counts as a
     * successful payment here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        if (event.getType() == 0) {
            if (event.getResult() == 0) {
                showToast("支付成功");

                // Refreshes the find page and opens the Find_Other target before closing this
                // order screen.
                MyApplication.refreshFindPage();
                MyApplication.startLookForOtherActivity(this, FindTarget.Find_Other.value());

                finish();
            }
        }
    }
}
