/*
 * Shows the top sellers of a ranking as circular images, loading each SellResp.DataBean.ListBean
 * image into iv_header of an item_sell_rank_top row.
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

public class SellRankTopAdapter extends BaseQuickAdapter {
    public SellRankTopAdapter(@Nullable List data) {
        super(R.layout.item_sell_rank_top, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a SellResp.DataBean.ListBean, or this cast throws when the row is
        // bound.
        bindItem(baseViewHolder, (SellResp.DataBean.ListBean) o);
    }

    protected void bindItem(BaseViewHolder holder, SellResp.DataBean.ListBean bean) {
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_header);
        ImageLoader2.loadCircleImage(mContext, bean.getImg(), ivPhoto);
    }
}
