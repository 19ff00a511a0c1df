/*
 * Binds one service entry from a user's info response into a card: title, type and sub-type names,
 * price with its unit, an optional three-column picture grid, and a link that opens a follow-up
 * screen. The user info given to the constructor stays with the holder and is passed along with
 * the clicked service. updateView reads the current item through getData() and rebuilds the grid
 * and the click listener on every bind.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderOtherViewHolder extends BaseViewHolder<GetUserInfoResp.ServiceListBean> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.tv_find_other)
    TextView mTvFindOther;
    /**
     * Owner of the listed services; it is fixed at construction and shared by every item this
     * holder shows.
     */
    GetUserInfoResp.UserInfoBean userInfo;

    public OrderOtherViewHolder(View itemView, GetUserInfoResp.UserInfoBean userInfo) {
        super(itemView);
        this.userInfo = userInfo;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {

        final GetUserInfoResp.ServiceListBean serviceBean = getData();
        mTvTitle.setText(serviceBean.getTitle());
        // The mode label joins the type name and the sub-type name with a hyphen, e.g. type name A
        // and sub-type name B give "A-B".
        mTvMode.setText(CfgUtils.findTypeById(serviceBean.getType()).getName() + "-" + CfgUtils.getSubTypeName(serviceBean.getSub_type()));
        // parsePrice splits the raw price into an amount, shown after the yuan sign, and a unit,
        // which goes into its own view.
        mTvPrice.setText("¥" + CfgUtils.parsePrice(serviceBean.getPrice()).getPrice());
        mTvPriceUnit.setText(CfgUtils.parsePrice(serviceBean.getPrice()).getUnit());
        // Turning nested scrolling off keeps the inner grid from taking part in the parent's
        // nested scroll handling.
        mRecyclerView.setNestedScrollingEnabled(false);
        // A fresh three-column layout manager, and below a fresh adapter, are set on each bind
        // because the holder is reused for different services.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // An empty or null image string hides the grid with GONE, so the card collapses to text
        // only.
        if (!TextUtils.isEmpty(serviceBean.getImgs())) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // getImageUrls turns the stored image string into a list of URLs at the BIG size, and
            // each URL becomes one grid cell.
            List<String> list = ImageUrlUtils.getImageUrls(serviceBean.getImgs(), TextSize.BIG);
            CommonAdapter<String> adapter = new CommonAdapter<String>(getContext(), R.layout.item_channel_picture, list) {
                @Override
                protected void convert(ViewHolder viewHolder, String item, int position) {
                    ImageView imageView = (ImageView) viewHolder.getConvertView().findViewById(R.id.iv_pic);
                    ImageLoader2.loadImage(getContext(), item, imageView);
                }
            };
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a click uses the service shown now, captured
        // through the final local serviceBean.
        mTvFindOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.startOrderOtherSecondActivity(getContext(),serviceBean,userInfo);
            }
        });
    }
}
