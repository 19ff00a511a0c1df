/*
 * Row holder for a channel header whose bindData writes nothing, so the row shows only its
 * layout's static content; initView attaches the view fields.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.fennoza.lookforme.model.BaseCfgBean;

public class HomeChannelHeaderViewHolder extends TypeAbstractViewHolder<BaseCfgBean.TypeCfgBean> {

    public HomeChannelHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);

    }

    /**
     * Any data passed in is ignored, including null, and the row is left unchanged.
     */
    @Override
    public void bindData(BaseCfgBean.TypeCfgBean data) {


    }
}
