/*
 * Fills one list row from a ServiceResp.ListBean: an optional thumbnail with a video badge, type
 * and sub-type labels, distance, a mode option name, price, name, top flag, service count and
 * company. initView must run before updateView, because updateView reads getData() and writes to
 * every bound widget. Type names, option lists, distance text and price formatting all come from
 * CfgUtils lookups keyed by the item's ids and coordinates.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

public class ChannelDetailViewHolder2 extends BaseViewHolder<ServiceResp.ListBean> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_sub_type_2)
    TextView mTvSubType2;
    @BindView(R.id.iv_top_2)
    ImageView mIvTop2;
    @BindView(R.id.tv_location_2)
    TextView mTvLocation2;
    @BindView(R.id.tv_model_2)
    TextView mTvModel2;
    @BindView(R.id.tv_price_2)
    TextView mTvPrice2;
    @BindView(R.id.tv_name_2)
    TextView mTvName2;
    @BindView(R.id.tv_job_2)
    TextView mTvJob2;
    @BindView(R.id.tv_ok_count_2)
    TextView mTvOkCount2;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;

    @BindView(R.id.fl_icon)
    FrameLayout mFlIcon;

    public ChannelDetailViewHolder2(View itemView) {
        super(itemView);

    }

    @Override
    protected void initView() {
        // Fills the @BindView fields from itemView; until this runs they are null, and updateView
        // would fail on its first widget access.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        final ServiceResp.ListBean item = getData();
        // With no image the whole icon frame and the play badge are hidden.
        if (!TextUtils.isEmpty(item.getImgs())) {
            mFlIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(item.getImgs(), TextSize.MID), mIvIcon);
            mIvPlay.setVisibility(TextUtils.isEmpty(item.getVideo()) ? View.GONE : View.VISIBLE);
        }else {
            mFlIcon.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
        }
        // The click handler follows the badge visibility set just above, so tapping the icon opens
        // the video preview only when the item has both an image and a video; otherwise the
        // listener is cleared so a holder bound again keeps no earlier item's handler.
        if(mIvPlay.getVisibility()==View.VISIBLE){
            mIvIcon.setOnClickListener(view->MyApplication.startVideoPreViewActivity(getContext(),item.getVideo()));
        }else {
            mIvIcon.setOnClickListener(null);
        }
        // Both lookups are dereferenced without a null check, so the item's type and sub_type ids
        // are expected to resolve in the configuration.
        String firstServerName = CfgUtils.findTypeById(item.getType()).getName();
        BaseCfgBean.TypeCfgBean subTypeCfg = CfgUtils.findTypeById(item.getSub_type());

        String distance = CfgUtils.getDistanceText(item.getLat(), item.getLng());
        if (distance == null) {
            mTvLocation2.setVisibility(View.GONE);
        } else {
            mTvLocation2.setVisibility(View.VISIBLE);
            mTvLocation2.setText(distance);
        }
        mTvSubType2.setText(firstServerName+"-"+CfgUtils.getSubTypeName(item.getSub_type()));
        // An empty option list leaves the model label as it was. Otherwise a mode above 1 picks
        // option mode-1 and a mode of 0 or 1 picks the first: mode 3 gives index 2, mode 1 gives
        // index 0.
        if (subTypeCfg.getOption_cfg().getOption().size() > 0) {
            mTvModel2.setText(subTypeCfg.getOption_cfg().getOption().get(item.getMode() > 1
                    ? item.getMode() - 1 : 0).getName());
        }
        mTvPrice2.setText("¥" + CfgUtils.parsePrice(item.getPrice()).getPrice());
        mTvName2.setText(item.getName());
        mIvTop2.setVisibility(item.getIs_top() == 1 ? View.VISIBLE : View.GONE);
        // A count of zero shows 新人; otherwise the number is followed by 人点Ta, so 5 gives "5人点Ta".
        mTvOkCount2.setText(item.getService_count() == 0 ? "新人" : item.getService_count() + "人点Ta");
        mTvJob2.setText(item.getCompany());
    }
}
