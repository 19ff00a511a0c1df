/*
 * Fills a list row from a ServiceResp.ListBean with a thumbnail and video badge, type label,
 * distance, mode option with an optional description, price, title, name, top flag, service count
 * and post. updateView reads getData() after initView has bound the widgets, and it takes type
 * names and option lists from CfgUtils. The description is chosen by reading back the text just
 * written to the model label, so those steps depend on their order.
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

public class ChannelDetailViewHolder4 extends BaseViewHolder<ServiceResp.ListBean> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_sub_type_4)
    TextView mTvSubType4;
    @BindView(R.id.tv_title_4)
    TextView mTvTitle4;
    @BindView(R.id.tv_price_4)
    TextView mTvPrice4;
    @BindView(R.id.tv_model_4)
    TextView mTvModel4;
    @BindView(R.id.tv_model_desc_4)
    TextView mTvModelDesc4;
    @BindView(R.id.tv_ok_count_4)
    TextView mTvOkCount4;
    @BindView(R.id.tv_name_4)
    TextView mTvName4;
    @BindView(R.id.tv_job_4)
    TextView mTvJob4;
    @BindView(R.id.iv_top_4)
    ImageView mIvTop4;
    @BindView(R.id.tv_location_4)
    TextView mTvLocation4;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;

    @BindView(R.id.fl_icon)
    FrameLayout mFlIcon;

    public ChannelDetailViewHolder4(View itemView) {
        super(itemView);

    }

    @Override
    protected void initView() {
        // Fills the @BindView fields from itemView; it must run before any updateView call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        final ServiceResp.ListBean item = getData();
        // With no image the icon frame and the play badge are hidden.
        if(!TextUtils.isEmpty(item.getImgs())) {
            mFlIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(getContext(),ImageUrlUtils.getImageUrl(item.getImgs(), TextSize.MID), mIvIcon);
            mIvPlay.setVisibility(TextUtils.isEmpty(item.getVideo()) ? View.GONE : View.VISIBLE);
        }else {
            mFlIcon.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
        }
        // The icon opens the video preview only while the play badge is visible, which needs both
        // an image and a video; otherwise the listener is cleared so a holder bound again drops
        // the old handler.
        if(mIvPlay.getVisibility()==View.VISIBLE){
            mIvIcon.setOnClickListener(view->MyApplication.startVideoPreViewActivity(getContext(),item.getVideo()));
        }else {
            mIvIcon.setOnClickListener(null);
        }
        // The type lookups are used without null checks, so the item's ids must be present in the
        // configuration.
        String firstServerName = CfgUtils.findTypeById(item.getType()).getName();
        BaseCfgBean.TypeCfgBean subTypeCfg = CfgUtils.findTypeById(item.getSub_type());
        mTvSubType4.setText(firstServerName + "-" + CfgUtils.getSubTypeName(item.getSub_type()));

        String distance = CfgUtils.getDistanceText(item.getLat(), item.getLng());
        // A null distance text hides the location label instead of showing it empty.
        if (distance == null) {
            mTvLocation4.setVisibility(View.GONE);
        } else {
            mTvLocation4.setVisibility(View.VISIBLE);
            mTvLocation4.setText(distance);
        }

        // This get has no size check, so the sub-type must have at least one option. A mode above
        // 0 picks option mode-1: mode 2 gives index 1, mode 0 gives index 0.
        mTvModel4.setText(subTypeCfg.getOption_cfg().getOption().get(item.getMode() > 0
                ? item.getMode() - 1 : 0).getName());
        // The description comes from the label text set just above: 见面解答 adds the meeting-place
        // note, and any other name clears it.
        if(mTvModel4.getText().toString().equals("见面解答")){
            mTvModelDesc4.setText(" | 约见地点：茶楼、咖啡馆");
        }else {
            mTvModelDesc4.setText("");
        }
        mTvModel4.setText(subTypeCfg.getOption_cfg().getOption().get(item.getMode() > 1
                ? item.getMode() - 1 : 0).getName());
        mTvPrice4.setText("¥" + CfgUtils.parsePrice(item.getPrice()).getPrice());
        mTvTitle4.setText(item.getTitle());
        mTvName4.setText(item.getName());
        mIvTop4.setVisibility(item.getIs_top() == 1 ? View.VISIBLE : View.GONE);
        // Zero shows 新人; otherwise the count is followed by 人点Ta, so 3 gives "3人点Ta".
        mTvOkCount4.setText(item.getService_count() == 0 ? "新人" : item.getService_count() + "人点Ta");
        // The job label shows the post, with no fallback to the company.
        mTvJob4.setText(item.getPost());

    }
}
