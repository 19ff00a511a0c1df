/*
 * Shows a read-only summary of one order and lets the user file a complaint by choosing one of two
 * preset reasons. The ComplaintArgs object arrives as a Serializable intent extra under
 * "bundleKey" and is read in initBeforeLayout. initViews then copies the user's name, avatar and
 * order fields into the bound views, so the extra must be present and mOrderInfoResp.getInfo()
 * must be non-null, or initViews throws. Clicks on both radio buttons and on the submit button all
 * go to onViewClicked. Submitting sends the checked reason's label to the complaint endpoint and
 * closes the screen on success.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.ComplaintType;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;

public class ComplaintActivity1 extends LFMBaseActivity {

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.ll_service_name)
    LinearLayout mLlServiceName;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.ll_order_amount)
    LinearLayout mLlOrderAmount;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.ll_order_count)
    LinearLayout mLlOrderCount;
    @BindView(R.id.tv_order_total)
    TextView mTvOrderTotal;
    @BindView(R.id.ll_order_total)
    LinearLayout mLlOrderTotal;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.ll_order_time)
    LinearLayout mLlOrderTime;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.rb_01)
    RadioButton mRb01;
    @BindView(R.id.rb_02)
    RadioButton mRb02;

    /**
     * Set once in initBeforeLayout and read by initViews and submitComplaint; it stays null if the
     * launching intent carried no "bundleKey" extra.
     */
    private ComplaintArgs complaintArgs;

    @OnClick({R.id.rb_01, R.id.rb_02, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Each radio button is checked explicitly on click; submitComplaint reads mRb01 first, so
        // if both end up checked, the first option's text is the one sent.
        switch (view.getId()) {
            case R.id.rb_01:
                mRb01.setChecked(true);
                break;
            case R.id.rb_02:
                mRb02.setChecked(true);
                break;
            case R.id.btn_submit:
                submitComplaint();
                break;
        }
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("投诉",true);
    }

    @Override
    protected void initBeforeLayout() {
        // The cast expects this class's own nested ComplaintArgs; ComplaintActivity2.ComplaintArgs
        // is a distinct class and would throw ClassCastException here even though its fields
        // match.
        complaintArgs = (ComplaintArgs) getIntent().getSerializableExtra("bundleKey");
    }


    @Override
    protected void initViews() {
        super.initViews();
        mTvName.setText(complaintArgs.name);
        // The avatar URL is built from the imgs field at the BIG size, then circle-cropped by
        // Glide before display.
        Glide.with(this).load(ImageUrlUtils.getImageUrl(complaintArgs.imgs, TextSize.BIG)).apply(RequestOptions.circleCropTransform()).into(mIvHeader);
        mTvServiceName.setText(complaintArgs.mOrderInfoResp.getInfo().getTitle());
        // The price is prefixed with the yuan sign as it stands, with no number formatting; e.g. a
        // price of 50 shows as "￥50".
        mTvOrderPrice.setText("￥" + complaintArgs.mOrderInfoResp.getInfo().getPrice());
        // String.valueOf turns the count into text; passing an int straight to setText would make
        // TextView treat it as a string resource id.
        mTvOrderCount.setText(String.valueOf(complaintArgs.mOrderInfoResp.getInfo().getCount()));
        mTvOrderTime.setText(complaintArgs.mOrderInfoResp.getInfo().getAdd_date());
        mTvOrderTotal.setText(complaintArgs.mOrderInfoResp.getInfo().getAmount());
    }


    // 提交投诉，内容为选中的单选项文字
    private void submitComplaint() {
        // If neither button is checked, this falls back to the second option's text, so some
        // reason is always sent.
        String chooseStr = mRb01.isChecked() ? mRb01.getText().toString() : mRb02.getText().toString();
        // Progress is shown here and cleared in both callbacks, so every exit from the request
        // must call showLoadingDialog(false).
        showLoadingDialog(true);
        // The request carries complaint type Tousu, the order id, the chosen reason, an empty
        // image string, and the login id and token; applySchedulers wraps the call with this
        // activity before subscription.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class)
                .Complaint(ComplaintType.Tousu.value(),
                        complaintArgs.mOrderInfoResp.getInfo().getId(),
                        chooseStr, "",
                        ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        showLoadingDialog(false);
                        showToast("投诉提交成功");
                        // Finishing only on success keeps the screen open after a failure, so the
                        // user can read the toast and submit again.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_1;
    }


    /**
     * Serializable so it can travel as an intent extra; the order response it holds must also be
     * serializable, or writing the extra fails with NotSerializableException.
     */
    public static class ComplaintArgs implements Serializable {

        public OrderInfoResp mOrderInfoResp;

        public String name;

        public String imgs;
    }
}
