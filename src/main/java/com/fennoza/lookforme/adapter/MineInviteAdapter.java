/*
 * Shows the members the user has invited, with a round avatar, name, join time and whether a
 * referral fee has been paid.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.TeamResp;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.util.List;

public class MineInviteAdapter extends BaseQuickAdapter<TeamResp.ListBean, BaseViewHolder> {

    public MineInviteAdapter(@Nullable List<TeamResp.ListBean> data) {
        super(R.layout.item_mine_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamResp.ListBean item) {
        bindTeamMember(helper, item);
    }

    protected void bindTeamMember(BaseViewHolder holder, TeamResp.ListBean model) {
        ImageView imageView = holder.getView(R.id.iv_header);
        // The image value is turned into a BIG-size URL before ImageLoader2 loads it as a circle.
        ImageLoader2.loadCircleImage(mContext, ImageUrlUtils.getImageUrl(model.getImgs(), TextSize.BIG), imageView);
        holder.setText(R.id.tv_name, model.getName());
        holder.setText(R.id.tv_date, model.getAdd_time());
        TextView payStatusView = holder.getView(R.id.tv_pay_status);
        LinearLayout rewardLayout = holder.getView(R.id.ll_reward);
        // A positive can_recommend counts as paid, with black status text and a visible reward
        // area; zero or a negative value shows the other label in orange and hides the reward
        // area. Both branches set text, colour and visibility, so a recycled row keeps nothing
        // from its previous item.
        if (model.getCan_recommend() > 0) {
            payStatusView.setText("已付推荐费");
            payStatusView.setTextColor(mContext.getResources().getColor(R.color.black));
            rewardLayout.setVisibility(View.VISIBLE);
        } else {
            payStatusView.setText("未付推荐费");
            payStatusView.setTextColor(mContext.getResources().getColor(R.color.common_orange));
            // INVISIBLE keeps the reward area's space, so the rows keep the same height either
            // way.
            rewardLayout.setVisibility(View.INVISIBLE);
        }


    }
}
