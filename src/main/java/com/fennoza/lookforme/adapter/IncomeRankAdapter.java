/*
 * Shows an income ranking list in which each row carries a seller's avatar, name, rank number,
 * service name, hourly price, hours sold and total amount.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.SellResp;
import com.fennoza.lookforme.utils.ImageLoader2;

import java.util.List;

public class IncomeRankAdapter extends BaseQuickAdapter<SellResp.DataBean.ListBean, BaseViewHolder> {

    public IncomeRankAdapter(@Nullable List<SellResp.DataBean.ListBean> data) {
        super(R.layout.item_income_rank, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SellResp.DataBean.ListBean item) {
        bindIncomeRank(helper, item);
    }

    protected void bindIncomeRank(BaseViewHolder holder, SellResp.DataBean.ListBean model) {
        ImageView imageView = holder.getView(R.id.iv_header);
        ImageLoader2.loadImage(mContext, model.getImg(), imageView);
        holder.setText(R.id.tv_name, model.getName());
        // The rank is the adapter position plus one, so it follows list order: the first row reads
        // No.1 and the tenth No.10.
        holder.setText(R.id.tv_number, "No." + (holder.getAdapterPosition() + 1));
        holder.setText(R.id.tv_content, model.getSubTypeName());
        holder.setText(R.id.tv_price, "\u00A5" + model.getPrice() + "/小时");
        holder.setText(R.id.tv_sell_count, "已售" + model.getTimes() + "小时");
        holder.setText(R.id.tv_sell_amount, String.valueOf(model.getAmount()));
    }
}
