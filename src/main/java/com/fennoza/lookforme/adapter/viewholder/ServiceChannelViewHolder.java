/*
 * Displays a second-level service channel as two text lines, its name and its description. The
 * text comes from the SecondServiceChannelModel that getData() returns each time updateView runs.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.SecondServiceChannelModel;

public class ServiceChannelViewHolder extends BaseViewHolder<SecondServiceChannelModel> {

    @BindView(R.id.tv_channel_name)
    TextView mTvChannelName;

    @BindView(R.id.tv_channel_describe)
    TextView mTvChannelDescribe;

    public ServiceChannelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        SecondServiceChannelModel serviceChannelModel = getData();

        // Both texts are set on every bind, so a recycled row never keeps the previous channel's
        // name or description.
        mTvChannelName.setText(serviceChannelModel.getChannelName());
        mTvChannelDescribe.setText(serviceChannelModel.getChannelDescribe());
    }
}
