/*
 * Shows one service listing in a list row. After ButterKnife binds the views, updateView reads the
 * bound ServiceResp.ListBean and fills in the image, video play badge, distance, city and
 * sub-type, car mode, price, title, provider name, service time, top badge and order count. It
 * looks up names through CfgUtils and takes service times from the list in
 * LocalManger.mBaseCfgBean. The video click depends on the badge visibility set just before it, so
 * those two steps must stay in this order.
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
import com.fennoza.lookforme.config.GlideApp;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

/**
 * 服务列表项
 */

public class ChannelDetailViewHolder1 extends BaseViewHolder<ServiceResp.ListBean> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_sub_type_1)
    TextView mTvSubType1;
    @BindView(R.id.iv_with_car_1)
    ImageView mIvWithCar1;
    @BindView(R.id.tv_model_1)
    TextView mTvModel1;
    @BindView(R.id.tv_price_1)
    TextView mTvPrice1;
    @BindView(R.id.tv_ok_count_1)
    TextView mTvOkCount1;
    @BindView(R.id.tv_title_01)
    TextView mTvTitle01;
    @BindView(R.id.tv_name_1)
    TextView mTvName1;
    @BindView(R.id.tv_time_1)
    TextView mTvTime1;
    @BindView(R.id.iv_top_1)
    ImageView mIvTop1;
    @BindView(R.id.tv_location_1)
    TextView mTvLocation1;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.fl_icon)
    FrameLayout mFlIcon;

    public ChannelDetailViewHolder1(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        final ServiceResp.ListBean dataBean = getData();
        // Image and play badge load only when imgs is non-empty; otherwise both are cleared. The
        // badge shows only if a video URL exists.
        if (!TextUtils.isEmpty(dataBean.getImgs())) {
            ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(dataBean.getImgs(), TextSize.MID), mIvIcon);
            mIvPlay.setVisibility(TextUtils.isEmpty(dataBean.getVideo()) ? View.GONE : View.VISIBLE);
        } else {
            GlideApp.with(getContext()).clear(mIvIcon);
            mIvPlay.setVisibility(View.GONE);
        }
        // The tap-to-preview listener follows the badge visibility decided above, and a recycled
        // row with no video has its previous listener removed.
        if (mIvPlay.getVisibility() == View.VISIBLE)
            mIvIcon.setOnClickListener(v -> {
                MyApplication.startVideoPreViewActivity(getContext(), dataBean.getVideo());
            });
        else
            mIvIcon.setOnClickListener(null);
        String address = CfgUtils.getDistanceText(dataBean.getLat(), dataBean.getLng());
        // Only a null distance text hides the field; any non-null text, even an empty one, shows
        // it.
        if (address == null) {
            mTvLocation1.setVisibility(View.GONE);
        } else {
            mTvLocation1.setVisibility(View.VISIBLE);
            mTvLocation1.setText(address);
        }
        // Without a city name the label is just the sub-type; with one it reads city-subtype.
        if (TextUtils.isEmpty(CfgUtils.getCityName(dataBean.getCity_id()))) {
            mTvSubType1.setText(CfgUtils.getSubTypeName(dataBean.getSub_type()));
        } else {
            mTvSubType1.setText(CfgUtils.getCityName(dataBean.getCity_id()) + "-" + CfgUtils.getSubTypeName(dataBean.getSub_type()));
        }
        // Car mode is shown only when the type that findTypeBySubId returns for this sub-type has
        // is_car equal to "1". Within that case, mode 2 shows the car icon with the mode
        // description, and any other mode shows the no-car text.
        if (CfgUtils.findTypeBySubId(dataBean.getSub_type()).getIs_car().equals("1")) {
            if (dataBean.getMode() == 2) {
                mIvWithCar1.setVisibility(View.VISIBLE);
                mTvModel1.setVisibility(View.VISIBLE);
                mTvModel1.setText("带车" + "|" + dataBean.getMode_desc());
            } else {
                mIvWithCar1.setVisibility(View.GONE);
                mTvModel1.setVisibility(View.VISIBLE);
                mTvModel1.setText("不带车");
            }
        } else {
            mTvModel1.setVisibility(View.GONE);
            mIvWithCar1.setVisibility(View.GONE);
        }
        mTvPrice1.setText("¥" + CfgUtils.parsePrice(dataBean.getPrice()).getPrice());
        // The food-guide sub-type uses the description as its title and falls back to the title
        // field. Every other sub-type gets a fixed phrase followed by the city name, which reads
        // with an empty name if the city is unknown.
        if (CfgUtils.getSubTypeName(dataBean.getSub_type()).equals("美食向导")) {
            mTvTitle01.setText(TextUtils.isEmpty(dataBean.getDesc()) ? dataBean.getTitle() : dataBean.getDesc());
        } else {
            mTvTitle01.setText("带你玩转" + CfgUtils.getCityName(dataBean.getCity_id()));
        }
        mTvName1.setText(dataBean.getName());
        // service_time is a 1-based index into the configured list, so 3 reads element 2, and 0 or
        // a negative value falls back to element 0. A value beyond the list size throws.
        mTvTime1.setText(LocalManger.mBaseCfgBean.getService_time().get(dataBean.getService_time() > 0 ? dataBean.getService_time() - 1 : 0));
        mIvTop1.setVisibility(dataBean.getIs_top() == 1 ? View.VISIBLE : View.GONE);
        // A count of 0 shows the newcomer label; a count of 12 shows 12人点Ta.
        mTvOkCount1.setText(dataBean.getService_count() == 0 ? "新人" : dataBean.getService_count() + "人点Ta");
    }
}
