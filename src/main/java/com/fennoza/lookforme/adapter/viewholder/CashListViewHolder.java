/*
 * Shows one withdrawal record in a list row. initView binds the four text views with ButterKnife,
 * and updateView fills in the date, amount, a status label and a source label from the record last
 * passed to bindData.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.CashListResp;

/**
 * 提现记录列表项
 */

public class CashListViewHolder extends BaseViewHolder<CashListResp.ListBean> {
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_alert)
    TextView mTvAlert;

    public CashListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        CashListResp.ListBean itemBean = getData();
        // There is no null check here, unlike in the bill row, so a record must be bound before
        // updateView runs.
        mTvDate.setText(itemBean.getTime());
        // The price is printed as it is after the currency sign, with no formatting.
        mTvCount.setText("￥" + itemBean.getPrice());
        mTvStatus.setText(getStatusLabel(itemBean.getStatus()));
        // Unknown source types fall back to the same label as type 0.
        switch (itemBean.getFrom_type()) {
            case 0:
                mTvAlert.setText("收入提现");
                break;
            case 1://推荐提现
                mTvAlert.setText("推荐红包提现");
                break;
            case 2:
                mTvAlert.setText("佣金提现");
                break;
            case 3://退款提现
                mTvAlert.setText("退款提现");
                break;
            default:
                mTvAlert.setText("收入提现");
        }
    }

    /**
     * Statuses outside 0 to 3 get an empty label, which leaves the status text blank.
     */
    private String getStatusLabel(int status) {
        String label = "";
        switch (status) {
            case 0:
                label = "等待处理";
                break;
            case 1:
                label = "处理中";
                break;
            case 2:
                label = "已提现";
                break;
            case 3://提现失败
                label = "提现失败";
                break;
        }
        return label;
    }
}
