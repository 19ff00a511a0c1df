/*
 * Turns one order from an order list into a row: avatar, optional title, name, date, distance,
 * price line, a fixed mode label and a status text pair. initView attaches the views through
 * ButterKnife, then updateView reads the holder's current data and writes every widget. The
 * listType given at construction decides which party's profile opens when the avatar is tapped.
 * Each status code maps to a description and an action label, and any code without a case clears
 * both labels.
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

public class LookForMeViewHolder extends BaseViewHolder<OrderListResp.ListBean> {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_status_content)
    TextView mTvStatusContent;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nike_name)
    TextView mTvNikeName;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /**
     * List kind passed in by the creator, compared with FindTarget.Find_Me to choose between the
     * order's from_id and to_id.
     */
    private int listType;

    public LookForMeViewHolder(View itemView, int listType) {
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


        // Loads the avatar as a circle through the app's Glide entry point, using the default
        // header image both while loading and on failure; dontAnimate stops the fade when a
        // recycled row is rebound.
        GlideApp.with(getContext())
                .load(ImageUrlUtils.getImageUrl(data.getAvatar(), TextSize.BIG))
                .apply(RequestOptions.circleCropTransform())
                .dontAnimate()
                .placeholder(R.drawable.default_header_man)
                .error(R.drawable.default_header_man)
                .into(mIvHeader);

        // An empty title hides the view rather than leaving a blank gap, and VISIBLE is set again
        // in the other branch because a recycled row may still be hidden.
        if (TextUtils.isEmpty(data.getTitle())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(data.getTitle());
        }


        mTvNikeName.setText(data.getName());

        mTvDate.setText(data.getAdd_time());

        String location = CfgUtils.getDistanceText(data.getLat(), data.getLng());
        // The row hides the distance when there is no text or when it equals exactly "0m"; for
        // example "1.2km" is shown and "0m" is hidden.
        if (TextUtils.isEmpty(location) || location.equals("0m")){
            mTvLocation.setVisibility(View.GONE);
        }else {
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(location);
        }

        // Builds one string from count, unit label and amount: with count 2, an amount of 50 and a
        // unit label L it reads "点我2L/ ¥50".
        mTvPrice.setText("点我" + data.getCount() + CfgUtils.toPriceLabel(data.getUnit()) + "/ ¥" + data.getAmount());


        mTvMode.setText("已担保");

        // Each handled status sets both labels together, so the description and the action always
        // change as a pair.
        switch (data.getStatus()) {

            case 2:
                mTvStatusContent.setText("尚未接单");
                mTvPayStatus.setText("去接单");
                break;
            case 3:
                mTvStatusContent.setText("Ta投诉你违约");
                mTvPayStatus.setText("去申诉");

                break;
            case 4:
                mTvStatusContent.setText("Ta投诉你违约，你已申诉");
                mTvPayStatus.setText("核查中");
                break;
            case 5:
                mTvStatusContent.setText("已确认完成，客服正在核实");
                mTvPayStatus.setText("核实中");
                break;
            case 6:
                mTvStatusContent.setText("已完成服务");
                mTvPayStatus.setText("已结算");
                break;
            case 7:
                mTvStatusContent.setText("申诉已核实");
                mTvPayStatus.setText("已裁定到账");
                break;
            case 8:
                mTvStatusContent.setText("你未接单或未申诉");
                mTvPayStatus.setText("已退款");
                break;
            case 11:
                mTvStatusContent.setText("已接单，完成服务后请确认");
                mTvPayStatus.setText("去确认");
                break;
            // Codes such as 0, 1, 9 or 10 fall through here and both labels become empty.
            default:
                mTvStatusContent.setText("");
                mTvPayStatus.setText("");


                break;
        }

        // The listener is set again on every update and captures this bind's data, so a recycled
        // row opens the profile of its current order, not an earlier one.
        mIvHeader.setOnClickListener(view -> {
            if (listType == FindTarget.Find_Me.value()) {
                MyApplication.startPersonPageActivity(getContext(), data.getName(), data.getFrom_id());

            } else {
                MyApplication.startPersonPageActivity(getContext(), data.getName(), data.getTo_id());

            }
        });
    }

}
