/*
 * Order form for booking one service of another user. It fills the service title, type, price,
 * distance, service mode and the current user's mobile number from an OrderOtherSecondArgs extra.
 * The user can change the quantity and choose among price units, then submit an order request.
 * count, selectedPriceIndex and priceList are shared by the click handling, the price picker and
 * submitOrder, so the text on screen and the values sent always come from the same state.
 * initBeforeLayout reads the arguments, initViews parses prices and fills the views, and later
 * clicks pass through onViewClicked.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.Price;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.NumberFormats;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderOtherSecondActivity extends LFMBaseActivity {

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.iv_with_car)
    ImageView mIvWithCar;

    @BindView(R.id.tv_nikename)
    TextView mTvNikename;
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
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_service_mode)
    TextView mTvServiceMode;
    @BindView(R.id.tv_show_more_price)
    TextView mTvShowMorePrice;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    private OrderOtherSecondArgs args;
    /**
     * Quantity to order; starts at 1, the minus button never takes it below 1, and plus has no
     * upper limit.
     */
    private int count = 1;
    /**
     * Parsed in initViews from the service's price string; initViews reads index 0, so it must
     * hold at least one entry.
     */
    private List<Price> priceList;
    /**
     * Index into both priceList and priceLabels; only the picker changes it, and it picks the unit
     * shown and the price submitted.
     */
    private int selectedPriceIndex = 0;
    /**
     * Rebuilt on each opening of the picker; the buttons in its custom layout act on whatever this
     * field holds when they are clicked.
     */
    private OptionsPickerView<String> pickerView;
    /**
     * Built in the same order as priceList, so the picker's option index is a direct priceList
     * index.
     */
    private List<String> priceLabels;

    @Override
    protected void onPostCreateHook() {
        showNotice("约Ta", true);
    }

    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.tv_submit, R.id.ll_price_mode})
    public void onViewClicked(View view) {
        // Example: with count 1, minus returns without a change; plus then makes it 2 and the
        // count text shows "2" followed by the selected unit.
        switch (view.getId()) {
            case R.id.iv_minus:
                if (count <= 1) {
                    return;
                }
                count--;
                updateNeedCount();
                break;
            case R.id.iv_plus:
                count++;
                updateNeedCount();
                break;
            case R.id.ll_price_mode:
                // mTvShowMorePrice is visible only when more than one price exists, so its
                // visibility serves as the "has alternatives" check and a single price never opens
                // the picker.
                if (mTvShowMorePrice.getVisibility() == View.VISIBLE) {
                    showPricePicker();
                }
                break;
            case R.id.tv_submit:
                submitOrder();
                break;
        }
    }


    @Override
    protected void initBeforeLayout() {
        args = (OrderOtherSecondArgs) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The first parsed price sets the initial type, price and count texts below.
        priceList = CfgUtils.parsePrices(args.mServiceListBean.getPrice());
        priceLabels = new ArrayList<>();
        for (Price price : priceList) {
            // Example: unit "hour" with price 50 gives the label "按hour(50元)".
            priceLabels.add("按" + price.getUnit() + "(" + price.getPrice() + "元)");
        }
        mTvShowMorePrice.setVisibility(priceList.size() > 1 ? View.VISIBLE : View.GONE);

        Glide.with(this)
                .load(ImageUrlUtils.getImageUrl(args.mUserInfoBean.getImgs(), TextSize.BIG))
                .apply(RequestOptions.circleCropTransform())
                .into(mIvHeader);
        mTvNikename.setText(args.mUserInfoBean.getName());

        mTvBusiness.setText(args.mServiceListBean.getTitle());
        mTvMode.setText(CfgUtils.findTypeById(args.mServiceListBean.getType()).getName() + "-" + CfgUtils.getSubTypeName(args.mServiceListBean.getSub_type()));
        mTvOrderType.setText(priceList.get(0).getUnit() + "(" + priceList.get(0).getPrice() + "元）");

        mTvPrice.setText("￥" + priceList.get(0).getPrice() + "/" + priceList.get(0).getUnit());
        // int plus String concatenates, so count 1 and unit "hour" give "1hour".
        mTvNeedCount.setText(count + priceList.get(0).getUnit());

        // Prefilled from the account but editable; submitOrder reads whatever the field holds at
        // submit time.
        mEtMobile.setText(ServiceManager.getAccountManager().getUserInfo().mobile);

        // distance in metres, shown in km above 1000 m
        Double distanceInt = DistanceUtil.getDistance(new LatLng(Double.valueOf(args.mUserInfoBean.getLat()), Double.valueOf(args.mUserInfoBean.getLng())),
                new LatLng(Double.valueOf(ServiceManager.getLat()), Double.valueOf(ServiceManager.getLng())));
        // Both coordinate pairs come from strings parsed with Double.valueOf above, which throws
        // NumberFormatException on a non-numeric value.
        String distance;
        // Exactly 1000 m still shows as metres, and smaller values are truncated, so 999.9 gives
        // "999m". Above that, 1500 m passes 1.5 to format.
        if (distanceInt > 1000) {
            distance = NumberFormats.format(distanceInt / 1000) + "km";
        } else {
            distance = distanceInt.intValue() + "m";
        }
        mTvDistance.setText(distance);

        String serviceMode = CfgUtils.getOptionName(args.mServiceListBean.getType(), args.mServiceListBean.getMode());
        if (TextUtils.isEmpty(args.mServiceListBean.getMode_desc())) {
            mTvServiceMode.setText(serviceMode);
        } else {
            // Example: option name "A" with description "B" shows "A|B"; an empty or null
            // description shows just "A".
            mTvServiceMode.setText(serviceMode + "|" + args.mServiceListBean.getMode_desc());
        }
        // Compared against the option name before the description is appended, so the car icon
        // depends only on the mode, not on mode_desc.
        mIvWithCar.setVisibility("带车服务".equals(serviceMode) ? View.VISIBLE : View.GONE);
    }

    private void updateNeedCount() {
        // Reads the unit at selectedPriceIndex so the count text follows the picker's choice.
        mTvNeedCount.setText(count + priceList.get(selectedPriceIndex).getUnit());
    }

    /**
     * Both beans must be Serializable along with this holder to pass through the Intent extra.
     */
    public static class OrderOtherSecondArgs implements Serializable {
        public GetUserInfoResp.UserInfoBean mUserInfoBean;
        public GetUserInfoResp.ServiceListBean mServiceListBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_other_second;
    }

    private void submitOrder() {
        // Every callback below calls showLoadingDialog(false), so this state is reset whether the
        // request succeeds, fails or completes.
        showLoadingDialog(true);
        // Only surrounding whitespace is removed before the number is sent.
        String mobile = mEtMobile.getText().toString().trim();
        // The request carries the service id, quantity, chosen price, that price's unit mapped
        // through CfgUtils.toPriceKey, the mobile number, the session token, the login id and the
        // constant 2.
        RxUtils.applySchedulers(
                RetrofitFactory.getInstance().create(UserApi.class).AddOrder(args.mServiceListBean.getId(),
                        count,
                        priceList.get(selectedPriceIndex).getPrice(),
                        CfgUtils.toPriceKey(priceList.get(selectedPriceIndex).getUnit()),
                        mobile,
                        ServiceManager.getToken(),
                        ServiceManager.getLocalDataManager().getLoginId(),
                        2),
                this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        showLoadingDialog(false);
                        showToast("预订成功提交");
                        // After a successful submit, the app moves on to the Find_Other look-for
                        // screen.
                        MyApplication.startLookForOtherActivity(OrderOtherSecondActivity.this, FindTarget.Find_Other.value());
                    }

                    @Override
                    public void onFailure(String s) {
                        showLoadingDialog(false);
                        showToast(s);
                    }

                    @Override
                    public void onComplete() {
                        // The base subscriber's completion handling runs first, then the loading
                        // dialog is hidden.
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });

    }

    private void showPricePicker() {
        // Only a single-level list is set on the picker, so only options1 carries meaning: it
        // indexes priceList directly.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: choosing index 1 updates the type, price and count texts from
                // priceList[1]; count itself stays the same.
                selectedPriceIndex = options1;
                mTvOrderType.setText(priceList.get(options1).getUnit() + "(" + priceList.get(options1).getPrice() + "元）");
                mTvPrice.setText("￥" + priceList.get(options1).getPrice() + "/" + priceList.get(options1).getUnit());
                mTvNeedCount.setText(count + priceList.get(options1).getUnit());
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                ImageView mIvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(view -> {
                    // returnData delivers the highlighted option to onOptionsSelect before the
                    // dialog closes; the cancel button closes without changing the selection.
                    pickerView.returnData();
                    pickerView.dismiss();
                });
                mIvCancel.setOnClickListener(view -> pickerView.dismiss());
            }
        }).setOutSideCancelable(false).build();

        pickerView.setPicker(priceLabels);
        // Opens on the current selection, so confirming without scrolling keeps it unchanged.
        pickerView.setSelectOptions(selectedPriceIndex);
        pickerView.show();
    }
}
