/*
 * Binds a service provider card on the home screen: a circular avatar, name, distance from the
 * user, a wrapping row of service tags, price and job title. Each bind builds a fresh
 * FlexboxLayoutManager and, when tags exist, a new ServiceTagAdapter for the nested list, so a
 * recycled row shows tags built from the current item.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.config.GlideApp;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.widget.NoTouchRecycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeServiceAdapter extends BaseQuickAdapter<ServiceResp.ListBean, BaseViewHolder> {


    public HomeServiceAdapter(@Nullable List<ServiceResp.ListBean> data) {
        super(R.layout.item_home_service, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ServiceResp.ListBean item) {
        bindServiceItem(helper, item);
    }

    protected void bindServiceItem(BaseViewHolder holder, ServiceResp.ListBean model) {
        ImageView imageView = holder.getView(R.id.iv_header);
        String imageUrl = ImageUrlUtils.getImageUrl(model.getImgs(), TextSize.BIG);
        // Glide shows the default avatar while loading and crops the result to a circle.
        GlideApp.with(mContext).load(imageUrl).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.default_header_man).circleCrop().into(imageView);
        holder.setText(R.id.tv_name, model.getName());
        String distanceText = CfgUtils.getDistanceText(model.getLat(), model.getLng());
        // An empty distance text hides the location label; visibility is set in both branches
        // because a recycled row keeps the state from its previous item.
        if (TextUtils.isEmpty(distanceText)) {
            holder.setVisible(R.id.tv_location, false);
        } else {
            holder.setVisible(R.id.tv_location, true);
            holder.setText(R.id.tv_location, distanceText);
        }
        NoTouchRecycleView tagRecyclerView = (NoTouchRecycleView) holder.getView(R.id.recycler_view);
        // Wrap mode lets tags flow onto extra lines, and STRETCH makes the items in a line share
        // its height.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        tagRecyclerView.setLayoutManager(layoutManager);
        // The tag source is chosen by priority: a non-empty type code gives its list of sub-item
        // names, otherwise a non-zero sub_type gives one name from its config, otherwise the list
        // is hidden; for example, an empty type code with sub_type 5 shows a single tag for
        // sub-item 5.
        if (!TextUtils.isEmpty(model.getType_code())) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            tagRecyclerView.setAdapter(new ServiceTagAdapter(CfgUtils.getSubItemNames(model.getType_code())));
        } else if (model.getSub_type() != 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            List<String> tagNames = new ArrayList<>();
            tagNames.add(CfgUtils.findSubItemCfg(model.getSub_type()).getName());
            tagRecyclerView.setAdapter(new ServiceTagAdapter(tagNames));
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }

        // The raw price goes through CfgUtils.parsePrice and is shown with the full-width yuan
        // sign in front.
        holder.setText(R.id.tv_price, "￥" + CfgUtils.parsePrice(model.getPrice()).getPrice());

        holder.setText(R.id.tv_job, model.getPost());
    }
}
