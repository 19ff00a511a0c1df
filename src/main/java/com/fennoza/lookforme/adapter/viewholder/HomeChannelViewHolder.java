/*
 * Shows one channel config entry as a list row, with its name and description text. initView
 * attaches the two TextViews, and bindData copies the entry's fields into them, so bindData
 * depends on initView having run.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.BaseCfgBean;

public class HomeChannelViewHolder extends TypeAbstractViewHolder<BaseCfgBean.TypeCfgBean> {


    @BindView(R.id.tv_channel_name)
    TextView mTvChannelName;
    @BindView(R.id.tv_channel_describe)
    TextView mTvChannelDescribe;

    public HomeChannelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindData(BaseCfgBean.TypeCfgBean data) {
        // A null entry leaves both labels as they were, so a recycled row keeps the previous
        // channel's text.
        if (data != null) {

            mTvChannelName.setText(data.getName());
            mTvChannelDescribe.setText(data.getDesc());
        }
    }
}
