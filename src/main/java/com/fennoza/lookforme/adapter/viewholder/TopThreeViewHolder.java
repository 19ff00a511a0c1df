/*
 * Shows one ranked entry of a top list: a circular avatar, the name, the invite count inside a
 * fixed label, and a rank taken from the row's position. A tap on the go-look area opens the
 * students screen for that entry and passes it the bound item.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

public class TopThreeViewHolder extends BaseViewHolder<TopThreeResp.ListBean> {
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_students_count)
    TextView mTvStudentsCount;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.rl_go_look)
    RelativeLayout mRlGoLook;


    public TopThreeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        final TopThreeResp.ListBean item = getData();
        ImageLoader2.loadCircleImage(getContext(), ImageUrlUtils.getImageUrl(item.getImgs(), TextSize.BIG), mIvHeader);
        mTvName.setText(item.getName());
        mTvStudentsCount.setText("邀请：" + item.getNum() + "名");
        // The rank is the adapter position plus one, so the first row reads "No.1" and the third
        // "No.3". It follows the adapter's order, not any field of the item.
        mTvNumber.setText("No." + (getAdapterPosition() + 1));
        // A fresh listener on each bind captures the final item, so a recycled row opens the entry
        // it currently shows.
        mRlGoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.startOthersStudentsActivity(getContext(),item);
            }
        });
    }
}
