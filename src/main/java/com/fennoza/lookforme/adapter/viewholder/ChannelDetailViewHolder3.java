/*
 * Fills a list row from a ServiceResp.ListBean with a thumbnail and video badge, type and sub-type
 * labels, distance, price, name, top flag, service count, height and age. It then sets a title
 * line and an audio duration whose content depends on the top-level type name. Binding in initView
 * must come before updateView, which reads getData() and resolves type names through CfgUtils. The
 * title has three cases: 连线 shows a mode option and the audio length; 教练, 模特 and 陪练 show post or
 * company; any other type shows a fixed text.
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

public class ChannelDetailViewHolder3 extends BaseViewHolder<ServiceResp.ListBean> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name_3)
    TextView mTvName3;
    @BindView(R.id.tv_height_3)
    TextView mTvHeight3;
    @BindView(R.id.tv_age_3)
    TextView mTvAge3;
    @BindView(R.id.iv_top_3)
    ImageView mIvTop3;
    @BindView(R.id.tv_location_3)
    TextView mTvLocation3;
    @BindView(R.id.tv_sub_type_3)
    TextView mTvSubType3;
    @BindView(R.id.tv_price_3)
    TextView mTvPrice3;
    @BindView(R.id.tv_audio_3)
    TextView mTvAudio3;
    @BindView(R.id.tv_title_3)
    TextView mTvTitle3;
    @BindView(R.id.tv_ok_count_3)
    TextView mTvOkCount3;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;

    @BindView(R.id.fl_icon)
    FrameLayout mFlIcon;

    public ChannelDetailViewHolder3(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields from itemView; updateView depends on this having run first.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        final ServiceResp.ListBean item = getData();
        // With no image the icon frame and the play badge are hidden.
        if (!TextUtils.isEmpty(item.getImgs())) {
            mFlIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(item.getImgs(), TextSize.MID), mIvIcon);
            mIvPlay.setVisibility(TextUtils.isEmpty(item.getVideo()) ? View.GONE : View.VISIBLE);
        } else {
            mFlIcon.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
        }
        // Clicks follow the badge visibility chosen above, so the icon opens the video preview
        // only when both an image and a video exist; otherwise the listener is removed so a holder
        // bound again keeps no stale handler.
        if (mIvPlay.getVisibility() == View.VISIBLE) {
            mIvIcon.setOnClickListener(view -> MyApplication.startVideoPreViewActivity(getContext(), item.getVideo()));
        } else {
            mIvIcon.setOnClickListener(null);
        }

        // Neither lookup is null-checked, so the type and sub_type ids must resolve in the
        // configuration.
        String firstServerName = CfgUtils.findTypeById(item.getType()).getName();
        BaseCfgBean.TypeCfgBean subTypeCfg = CfgUtils.findTypeById(item.getSub_type());

        String distance = CfgUtils.getDistanceText(item.getLat(), item.getLng());
        // A null distance text hides the location label entirely rather than leaving it blank.
        if (distance == null) {
            mTvLocation3.setVisibility(View.GONE);
        } else {
            mTvLocation3.setVisibility(View.VISIBLE);
            mTvLocation3.setText(distance);
        }
        mTvSubType3.setText(firstServerName + "-" + CfgUtils.getSubTypeName(item.getSub_type()));
        mTvPrice3.setText("¥" + CfgUtils.parsePrice(item.getPrice()).getPrice());
        mTvName3.setText(item.getName());
        mIvTop3.setVisibility(item.getIs_top() == 1 ? View.VISIBLE : View.GONE);
        // Zero shows 新人; any other count is followed by 人点Ta, so 12 gives "12人点Ta".
        mTvOkCount3.setText(item.getService_count() == 0 ? "新人" : item.getService_count() + "人点Ta");

        // Height and age are written only for positive values, else cleared: 170 gives "170cm".
        // Birthday is printed as it is, with the 岁 suffix.
        if (item.getHeight() > 0) {
            mTvHeight3.setText(item.getHeight() + "cm");
        } else {
            mTvHeight3.setText("");
        }
        if (item.getBirthday() > 0) {
            mTvAge3.setText(item.getBirthday() + "岁");
        } else {
            mTvAge3.setText("");
        }

        if ("连线".equals(CfgUtils.findTypeById(item.getType()).getName())) {
            // With an empty option list the title is not set in this branch. Otherwise a mode
            // above 0 picks option mode-1 and mode 0 picks the first, so mode 2 gives index 1 and
            // mode 0 gives index 0.
            if (subTypeCfg.getOption_cfg().getOption().size() > 0) {
                mTvTitle3.setText(subTypeCfg.getOption_cfg().getOption().get(item.getMode() > 0
                        ? item.getMode() - 1 : 0).getName());
            }
            // The audio label shows the duration followed by two apostrophes, so 15 gives "15''";
            // it is hidden when there is no audio.
            if (TextUtils.isEmpty(item.getAudio())) {
                mTvAudio3.setVisibility(View.GONE);
            } else {
                mTvAudio3.setVisibility(View.VISIBLE);
                mTvAudio3.setText(item.getAudio_duration() + "''");
            }
        } else if ("教练".equals(firstServerName) || "模特".equals(firstServerName)
                || "陪练".equals(firstServerName)) {
            mTvAudio3.setVisibility(View.GONE);
            // The post is shown when it is non-empty; a null or empty post falls back to the
            // company.
            mTvTitle3.setText(TextUtils.isEmpty(item.getPost()) ? item.getCompany() : item.getPost());
        } else {
            // Every branch except 连线 hides the audio label, so a holder bound again shows no
            // duration left from an earlier item.
            mTvAudio3.setVisibility(View.GONE);
            mTvTitle3.setText("庆典、商务、年会、婚礼、寿宴");
        }
    }
}
