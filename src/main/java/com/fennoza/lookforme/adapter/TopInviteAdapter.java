/*
 * Shows a ranking of TopThreeResp entries, each with an avatar, name and count, in one of two
 * modes chosen by the RangeType passed at construction. In THREE mode the list is capped at three
 * rows and each row shows an invite label. In any other mode every row is shown with a 1-based
 * rank number and a button that opens that entry's students page.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.RangeType;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.util.List;

public class TopInviteAdapter extends BaseQuickAdapter<TopThreeResp.ListBean, BaseViewHolder> {

    /**
     * Set once in the constructor, and both getItemCount and bindInvite branch on it.
     */
    private RangeType inviteType;

    public TopInviteAdapter(int layoutResId, @Nullable List<TopThreeResp.ListBean> data, RangeType inviteType) {
        super(layoutResId, data);
        this.inviteType = inviteType;
    }

    @Override
    protected void convert(BaseViewHolder holder, TopThreeResp.ListBean item) {
        bindInvite(holder, item);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three, so ten entries show three rows and two entries show two.
        // The data list itself is not changed.
        if (inviteType == RangeType.THREE) {
            return Math.min(super.getItemCount(), 3);
        } else {
            return super.getItemCount();
        }
    }

    protected void bindInvite(BaseViewHolder holder,TopThreeResp.ListBean item) {
        ImageView imageView = holder.getView(R.id.iv_header);
        //头像
        String url = ImageUrlUtils.getImageUrl(item.getImgs(), TextSize.BIG);
        ImageLoader2.loadImage(mContext,url, imageView);
        holder.setText(R.id.tv_name, item.getName());
        //三个人
        if (inviteType == RangeType.THREE) {
            holder.setText(R.id.tv_students_count, "邀请" + item.getNum() + "人");
        } else {
            holder.setText(R.id.tv_students_count, item.getNum() + "人");
            // The rank comes from the holder's adapter position plus one, so the first row reads
            // No.1.
            holder.setText(R.id.tv_number, "No." + (holder.getAdapterPosition() + 1));
            holder.setOnClickListener(R.id.rl_go_look, v -> {
                MyApplication.startOthersStudentsActivity(mContext, item);
            });
        }
    }



}
