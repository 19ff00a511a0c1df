/*
 * Builds a row for an order in the other list view: avatar, name, date, a title or a type and
 * subtype fallback, an optional price with unit, sex requirement, distance and a payment label.
 * initView attaches the views, and updateView reads getData() and writes every field each time,
 * resetting visibility so recycled rows do not keep old state. The listType passed to the
 * constructor picks which user id the avatar click opens. Type, subtype, unit and distance text
 * all come from CfgUtils lookups keyed by the order's fields.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.config.GlideApp;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.OrderListResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;

public class LookForOtherViewHolder extends BaseViewHolder<OrderListResp.ListBean> {

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nike_name)
    TextView mTvNikeName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    /**
     * Compared with FindTarget.Find_Me to decide whether the avatar opens the from_id or the to_id
     * profile.
     */
    private int listType;

    public LookForOtherViewHolder(View itemView, int listType) {
        super(itemView);

        this.listType = listType;

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);


    }

    @Override
    public void updateView() {
        final OrderListResp.ListBean data = getData();

        // Same circular avatar load as the other order row, with the default header image as
        // placeholder and error image.
        GlideApp.with(getContext())
                .load(ImageUrlUtils.getImageUrl(data.getAvatar(), TextSize.BIG))
                .apply(RequestOptions.circleCropTransform())
                .dontAnimate()
                .placeholder(R.drawable.default_header_man)
                .error(R.drawable.default_header_man)
                .into(mIvHeader);

        mTvNikeName.setText(data.getName());
        mTvDate.setText(data.getAdd_time());

        // A non-empty title is used as is; otherwise the row shows the type and subtype names
        // joined by " | ", e.g. type name A and subtype name B give "A | B".
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvTitle.setText(data.getTitle());

        } else {

            mTvTitle.setText(CfgUtils.findTypeById(data.getType()).getName() + " | " + CfgUtils.findSubTypeById(data.getSub_type()).getName());

        }


        // A price of exactly 0 hides both price and unit; a price of 30 shows "¥30" followed by
        // "/" and the unit label.
        if (data.getPrice() == 0) {

            mTvPrice.setVisibility(View.GONE);
            mTvPriceUnit.setVisibility(View.GONE);


        } else {
            mTvPrice.setVisibility(View.VISIBLE);
            mTvPriceUnit.setVisibility(View.VISIBLE);

            mTvPrice.setText("¥" + data.getPrice());

            mTvPriceUnit.setText("/" + CfgUtils.toPriceLabel(data.getUnit()));

        }

        CfgUtils.findStatusCfg(listType, data.getStatus());

        // Distance is hidden when the text is empty or exactly "0m", and shown otherwise.
        String location = CfgUtils.getDistanceText(data.getLat(), data.getLng());
        if (TextUtils.isEmpty(location) || location.equals("0m")) {
            mTvDistance.setVisibility(View.GONE);
        } else {
            mTvDistance.setVisibility(View.VISIBLE);
            mTvDistance.setText(location);

        }


        // 1 shows 男 and 2 shows 女; every other value, including 0, shows 性别不限.
        switch (data.getSex()) {
            case 1:
                mTvSex.setText("男");

                break;
            case 2:
                mTvSex.setText("女");

                break;
            default:
                mTvSex.setText("性别不限");

                break;
        }

        // 8 is refunded and 6 or 7 ended. Any other value from 0 up counts as paid. -1 shows
        // "待点Ta" only when order_type is 1. Every remaining case clears the text.
        switch (data.getStatus()) {
            case 8:
                mTvGoPay.setText("已退款");


                break;
            case 7:
            case 6:
                mTvGoPay.setText("已结束");


                break;

            default:
                if (data.getStatus() > -1) {
                    mTvGoPay.setText("已支付");

                } else if (data.getStatus() == -1 && data.getOrder_type() == 1) {
                    mTvGoPay.setText("待点Ta");
                } else {
                    mTvGoPay.setText("");
                }


        }

        // Rebound on every update so the closure holds this row's current order; Find_Me lists
        // open the sender, other lists the receiver.
        mIvHeader.setOnClickListener(view -> {
            if (listType == FindTarget.Find_Me.value()) {
                MyApplication.startPersonPageActivity(getContext(), data.getName(), data.getFrom_id());

            } else {
                MyApplication.startPersonPageActivity(getContext(), data.getName(), data.getTo_id());

            }
        });
    }

}
