/*
 * Shows one billing record in a list row, with ButterKnife filling the view fields in initView.
 * updateView reads the bound record and labels its type. For type 0 (service income) it also shows
 * the payer's avatar and name, the service title, the order amount, and the commission, which is
 * computed as the order amount minus the amount credited. Other types hide those parts.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.BillListResp;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.math.BigDecimal;

/**
 * 账单记录列表项
 */

public class BillListViewHolder extends BaseViewHolder<BillListResp.ListBean> {
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_nike_name)
    TextView mTvNikeName;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_to_the_account)
    TextView mTvToTheAccount;
    @BindView(R.id.ll_order_amount)
    LinearLayout mLlOrderAmount;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.ll_service_name)
    LinearLayout mLlServiceName;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public BillListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        BillListResp.ListBean dataBean = getData();
        // A row with no bound record is left as it was.
        if (dataBean != null) {
            mTvType.setText(getTypeLabel(dataBean.getType()));
            if (dataBean.getType() == 0) {//收益
                mIvHeader.setVisibility(View.VISIBLE);
                mTvNikeName.setVisibility(View.VISIBLE);
                ImageLoader2.loadCircleImage(getContext(), ImageUrlUtils.getImageUrl(dataBean.getFrom_avatar(), TextSize.BIG), mIvHeader);
                mTvNikeName.setText(dataBean.getFrom_name());
            } else {
                // INVISIBLE rather than GONE keeps the space of the avatar and name reserved.
                mIvHeader.setVisibility(View.INVISIBLE);
                mTvNikeName.setVisibility(View.INVISIBLE);
            }
            mTvToTheAccount.setText("￥" + dataBean.getAmount());
            mTvTime.setText(dataBean.getAdd_time());
            if (dataBean.getType() == 0) {
                mLlCommission.setVisibility(View.VISIBLE);
                mLlOrderAmount.setVisibility(View.VISIBLE);
                mLlServiceName.setVisibility(View.VISIBLE);
                mTvServiceName.setText(dataBean.getTitle());
                // An empty order amount is shown as 0.0. Double.valueOf also normalises the text,
                // so "100.00" displays as ￥100.0, and text that is not a number throws
                // NumberFormatException.
                mTvOrderPrice.setText("￥" + Double.valueOf(TextUtils.isEmpty(dataBean.getOrder_amount()) ? "0.0" : dataBean.getOrder_amount()));
                // BigDecimal avoids floating-point error in the subtraction: an order amount of
                // "100.00" and an amount that prints as 80.5 give a commission of ￥19.50, because
                // the result takes the larger of the two scales.
                BigDecimal bOrder_amount = new BigDecimal(TextUtils.isEmpty(dataBean.getOrder_amount()) ? "0.0" : dataBean.getOrder_amount());
                BigDecimal bAmount = new BigDecimal(String.valueOf(dataBean.getAmount()));
                mTvCommission.setText("￥" + bOrder_amount.subtract(bAmount));
            } else {
                // GONE here, unlike the header views, removes the three rows from the layout
                // entirely.
                mLlCommission.setVisibility(View.GONE);
                mLlOrderAmount.setVisibility(View.GONE);
                mLlServiceName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Types outside 0 to 3 get an empty label.
     */
    private String getTypeLabel(int type) {
        String label = "";
        switch (type) {
            case 0:
                label = "服务收益";
                break;
            case 1:
                label = "佣金收益";
                break;
            case 2:
                label = "推荐红包";
                break;
            case 3://提现
                label = "提现";
                break;
        }
        return label;
    }
}
