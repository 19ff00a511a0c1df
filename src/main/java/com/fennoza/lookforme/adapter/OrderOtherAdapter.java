/*
 * Lists GetUserInfoResp.ServiceListBean entries in item_order_other rows and passes one user-info
 * object to every row's holder. The user info is fixed at construction and shared by all holders
 * created afterwards. Row creation and binding follow the createItemViewHolder and bindItem path
 * used by the sibling adapters.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.OrderOtherViewHolder;
import com.fennoza.lookforme.server.response.GetUserInfoResp;

import java.util.List;

public class OrderOtherAdapter extends RecyclerArrayAdapter {

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        OrderOtherViewHolder v = (OrderOtherViewHolder) holder;
        bindItem(v, position, payloads);

    }

    public OrderOtherAdapter(Context context, GetUserInfoResp.UserInfoBean userInfo) {
        super(context);
        this.userInfo = userInfo;
    }

    /**
     * Held only so createItemViewHolder can hand it to each new holder; reassigning it later does
     * not reach holders that already exist.
     */
    GetUserInfoResp.UserInfoBean userInfo;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderOtherViewHolder v = createItemViewHolder(parent, viewType);
        return v;
    }

    protected void bindItem(OrderOtherViewHolder holder, int position, List<Object> payloads) {
        //payloads 局部更新
        holder.bindData((GetUserInfoResp.ServiceListBean) getItem(position));
        holder.updateView();
    }

    public OrderOtherViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_order_other, parent);
        OrderOtherViewHolder holder = new OrderOtherViewHolder(itemView, userInfo);
        return holder;
    }
}
