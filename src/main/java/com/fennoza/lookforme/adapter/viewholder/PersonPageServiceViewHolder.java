/*
 * Shows one service on a person's page: the item name looked up from the service type, the price
 * and unit, and a line listing the names of its sub-items. updateView reads the bound service with
 * getData() and resolves every id through CfgUtils.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.Price;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.utils.CfgUtils;

public class PersonPageServiceViewHolder extends BaseViewHolder<GetUserInfoResp.ServiceListBean> {
    @BindView(R.id.tv_item_name)
    TextView mTvItemName;
    @BindView(R.id.tv_sub_item)
    TextView mTvSubItem;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    public PersonPageServiceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        GetUserInfoResp.ServiceListBean data = getData();
        mTvItemName.setText(CfgUtils.findItemCfg(data.getType()).getName());
        Price price = CfgUtils.parsePrice(data.getPrice());
        mTvPrice.setText("¥" + price.getPrice());
        // The unit gets a slash prefix so it reads as a rate after the price, e.g. amount 50 with
        // unit U shows "¥50" and "/U".
        mTvPriceUnit.setText("/" + price.getUnit());
        // Sub-item names are joined with a space after each one, e.g. names A and B give "A B ".
        // An empty list leaves the line blank.
        StringBuffer buffer = new StringBuffer();
        for (GetUserInfoResp.ServiceListBean.SubService subItemId : data.getSub_item_list()) {
            buffer.append(CfgUtils.findSubItemCfg(subItemId.getSub_item_id()).getName());
            buffer.append(" ");
        }
        mTvSubItem.setText(buffer.toString());
    }
}
