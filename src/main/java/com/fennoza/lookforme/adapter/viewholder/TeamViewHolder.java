/*
 * Shows one team member: a circular avatar at the BIG image size, the name, and the add_time
 * string unchanged. updateView reads the item from getData() and leaves the row untouched when
 * none is bound.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.TeamResp;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

public class TeamViewHolder extends BaseViewHolder<TeamResp.ListBean> {
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    public TeamViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        TeamResp.ListBean item = getData();
        if (item == null) {
            return;
        }
        // getImageUrl picks the BIG-size URL from the stored image string before the loader
        // fetches it into the header view.
        ImageLoader2.loadCircleImage(getContext(), ImageUrlUtils.getImageUrl(item.getImgs(), TextSize.BIG), mIvHeader);
        mTvName.setText(item.getName());
        mTvDate.setText(item.getAdd_time());

    }
}
