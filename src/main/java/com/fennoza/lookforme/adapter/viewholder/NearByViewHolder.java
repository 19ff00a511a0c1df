/*
 * Fills a nearby-list row from an IndexResp.ListBean: the subtype name, the poster's name, the
 * distance text and an optional image. initView attaches the views, and updateView writes the
 * shown values each time it runs. The subtype label and the distance text are looked up through
 * CfgUtils from the entry's fields, and the image goes through ImageLoader2.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.IndexResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

public class NearByViewHolder extends BaseViewHolder<IndexResp.ListBean> {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_ok_count)
    TextView mTvOkCount;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;

    public NearByViewHolder(final View itemView) {
        super(itemView);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);


    }

    @Override
    public void updateView() {
        final IndexResp.ListBean data = getData();
        // The subtype id is turned into display text by the config lookup instead of being shown
        // as a number.
        mTvMode.setText(CfgUtils.getSubTypeName(data.getSub_type()));
        mTvName.setText(data.getName());

        String location = CfgUtils.getDistanceText(data.getLat(), data.getLng());
        // This row hides the location only when the text is null; an empty string or "0m" is still
        // shown, which differs from the order rows.
        if (location == null) {
            mTvLocation.setVisibility(View.GONE);

        } else {
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(location);


        }


        // The image view is shown only when the imgs string is non-empty, and it is hidden
        // otherwise so a recycled row does not keep an earlier picture.
        if (!TextUtils.isEmpty(data.getImgs())) {
            mIvIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(data.getImgs(), TextSize.BIG), mIvIcon);

        } else {
            mIvIcon.setVisibility(View.GONE);
        }


    }

}
