/*
 * Renders recommended services from ServiceResp.ListBean: image, name, distance, price with unit,
 * sub-type name and one action button. The price is parsed once per row and decides both the
 * labels and what the button does. A price of "0" shows 面议 and a call action that hands the mobile
 * number to the StringCallback. Any other price shows ￥ with its unit and opens the service
 * through MyApplication.openService, tagged with the adapter's source and the Recommend find mode.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.callback.StringCallback;
import com.fennoza.lookforme.enums.FindMode;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.model.Price;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter {
    /**
     * The click handler reads this field at tap time, so a setSource call affects taps made after
     * it, including on rows that are already bound.
     */
    private int source;
    private StringCallback callListener;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public RecommendAdapter(@Nullable List<ServiceResp.ListBean> data, int source, StringCallback callListener) {
        super(R.layout.item_recommend, data);
        this.source = source;
        this.callListener = callListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (ServiceResp.ListBean) o);
    }

    protected void bindItem(BaseViewHolder holder, final ServiceResp.ListBean bean) {
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_header);
        String uri = ImageUrlUtils.getImageUrl(bean.getImgs(), TextSize.BIG);
        ImageLoader2.loadImage(mContext, uri, ivPhoto);
        holder.setText(R.id.tv_name, bean.getName());
        String loc = CfgUtils.getDistanceText(bean.getLat(), bean.getLng());
        // Visibility is set on both branches because holders are recycled; a row hidden for one
        // item would otherwise stay hidden for the next.
        if (TextUtils.isEmpty(loc)) {
            holder.setVisible(R.id.tv_location, false);
        } else {
            holder.setVisible(R.id.tv_location, true);
            holder.setText(R.id.tv_location, loc);
        }

        // Declared final so the click listener can capture it. If getPrice returns "50" and
        // getUnit returns "次", the row reads "￥50" and "/次".
        final Price price = CfgUtils.parsePrice(bean.getPrice());
        if (price.getPrice().equals("0")) {
            holder.setText(R.id.tv_price, "面议");
            // Clearing the unit keeps a recycled row from showing the previous item's unit.
            holder.setText(R.id.tv_price_unit, "");
        } else {
            holder.setText(R.id.tv_price, "￥" + price.getPrice());
            holder.setText(R.id.tv_price_unit, "/" + price.getUnit());
        }
        holder.setText(R.id.tv_type, CfgUtils.getSubTypeName(bean.getSub_type()));
        TextView textView = (TextView) holder.getView(R.id.tv_dian_ta);
        if (price.getPrice().equals("0")) {
            textView.setText("打电话");
        } else {
            textView.setText("点Ta");
        }
        // A new listener is set on each bind and replaces the one left by the row's previous item.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (price.getPrice().equals("0")) {
                    callListener.onResult(String.valueOf(bean.getMobile()));
                } else {
                    MyApplication.openService(mContext, bean, source, FindMode.Recommend.value());
                }
            }
        });
    }

}
