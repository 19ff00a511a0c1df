/*
 * Shows one entry of a top-team list: the name, an avatar loaded at the BIG size, and a distance
 * line computed from the entry's latitude and longitude. updateView does nothing when no item is
 * bound. It hides the distance line when CfgUtils returns no text for it.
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
import com.fennoza.lookforme.server.response.TopTeamResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

public class StudentListViewHolder extends BaseViewHolder<TopTeamResp.ListBean> {
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    public StudentListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        TopTeamResp.ListBean data = getData();
        if (data==null){
            return;
        }
        mTvName.setText(data.getName());
        ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(data.getImgs(), TextSize.BIG), mIvHeader);
        String distanceText = CfgUtils.getDistanceText(data.getLat(), data.getLng());
        // A null distance text leaves nothing to show, so the line is set to GONE. The else branch
        // makes it visible again because a recycled row may have hidden it.
        if (distanceText==null){
            mTvLocation.setVisibility(View.GONE);
        }else{
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(distanceText);
        }
    }
}
