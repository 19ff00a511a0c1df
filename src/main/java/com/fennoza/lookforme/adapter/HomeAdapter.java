/*
 * Shows home-screen channel entries from the type configuration, each with its name and an image
 * loaded from a BIG-size URL.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<BaseCfgBean.TypeCfgBean, com.chad.library.adapter.base.BaseViewHolder> {

    public HomeAdapter(@Nullable List<BaseCfgBean.TypeCfgBean> data) {
        super(R.layout.item_home_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCfgBean.TypeCfgBean item) {
        bindTypeCfg(helper, item);
    }

    /**
     * ImageUrlUtils builds the full URL from the stored image value before ImageLoader2 loads it
     * into the row; mContext is the context held by the base adapter.
     */
    protected void bindTypeCfg(BaseViewHolder holder, BaseCfgBean.TypeCfgBean item) {
        holder.setText(R.id.tv_channel_name, item.getName());
        ImageView imageView = holder.getView(R.id.iv_img);
        String imageUrl = ImageUrlUtils.getImageUrl(item.getImg(), TextSize.BIG);
        ImageLoader2.loadImage(mContext, imageUrl, imageView);
    }
}
