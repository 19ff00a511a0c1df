/*
 * Shows one service entry in a list: the type's image and name come from the type config, and the
 * status text comes from the entry's own status code. initView attaches the three views, after
 * which updateView reads the entry and fills them. The image is center-cropped into the row's
 * ImageView.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.config.GlideApp;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.server.response.ServiceListResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;

public class MyServiceListViewHolder extends BaseViewHolder<ServiceListResp.ServiceListBean> {
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    public MyServiceListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void updateView() {
        ServiceListResp.ServiceListBean data = getData();

        // The service only holds a type id, so both image and name are taken from the config entry
        // that CfgUtils returns for that id.
        BaseCfgBean.TypeCfgBean typeCfgBean = CfgUtils.findTypeById(data.getType());
        GlideApp.with(getContext())
                .load(ImageUrlUtils.getImageUrl(typeCfgBean.getImg(), TextSize.BIG))
                .apply(RequestOptions.centerCropTransform())
                .into(mIvImg);
        mTvType.setText(typeCfgBean.getName());

        // Status 0 shows 待审核 and 1 shows 已审核; any other value, such as 2 or -1, shows 审核未通过.
        if (data.getStatus() == 0) {
            mTvStatus.setText("待审核");

        } else if (data.getStatus() == 1) {
            mTvStatus.setText("已审核");

        } else {
            mTvStatus.setText("审核未通过");

        }

    }

}
