/*
 * Renders one team entry in a list row: it sets the name, loads the big-size image into the
 * header, builds a type label and shows or hides the distance. initView binds the four annotated
 * views through ButterKnife, and updateView reads the item from getData and writes it into them.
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

/**
 * 组队信息
 */

public class TopTeamViewHolder extends BaseViewHolder<TopTeamResp.ListBean> {


    //头像
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    //名称
    @BindView(R.id.tv_name)
    TextView mTvName;
    //地点
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    //类型
    @BindView(R.id.tv_model)
    TextView mTvModel;
    public TopTeamViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields from itemView; updateView would hit null fields if it ran
        // before this.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        TopTeamResp.ListBean data = getData();
        if (data != null) {
            mTvName.setText(data.getName());
            ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(data.getImgs(), TextSize.BIG), mIvHeader);
            // An unknown type makes findTypeById return null. The model text is then cleared,
            // so a recycled row does not show the previous item's type.
            if (CfgUtils.findTypeById(data.getType()) != null) {
                // Joins the type and subtype names with a dash, so type name Sports and subtype
                // name Ball give Sports-Ball.
                mTvModel.setText(CfgUtils.findTypeById(data.getType()).getName() + "-" + CfgUtils.getSubTypeName(data.getSub_type()));
            } else {
                mTvModel.setText("");
            }
            String location = CfgUtils.getDistanceText(data.getLat(), data.getLng());
            // A null distance hides the location; the other branch sets VISIBLE again because a
            // recycled row may have been hidden.
            if (location == null) {
                mTvLocation.setVisibility(View.GONE);
            } else {
                mTvLocation.setVisibility(View.VISIBLE);
                mTvLocation.setText(location);
            }
        }
    }
}
