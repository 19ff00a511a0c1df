/*
 * Shows the user's own service entries in a RecyclerView, one ServiceListResp.ServiceListBean per
 * row inflated from item_my_service_list. The base adapter creates each row through
 * onCreateViewHolder, which delegates to createItemViewHolder. It binds each row through
 * bindItemView, which casts the holder and forwards to bindItem.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.ServiceListResp;
import com.fennoza.lookforme.adapter.viewholder.MyServiceListViewHolder;

import java.util.List;

public class MyServiceListAdapter extends RecyclerArrayAdapter<BaseViewHolder, ServiceListResp.ServiceListBean> {
    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        // This cast holds because onCreateViewHolder only ever returns MyServiceListViewHolder
        // instances.
        MyServiceListViewHolder v = (MyServiceListViewHolder) holder;
        bindItem(v, position, payloads);

    }

    public MyServiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyServiceListViewHolder v = createItemViewHolder(parent, viewType);
        return v;
    }

    /**
     * Payloads are not read, so every bind pushes the whole item into the holder and then
     * refreshes its views; bindData has to run before updateView.
     */
    protected void bindItem(MyServiceListViewHolder holder, int position, List<Object> payloads) {
        //payloads 局部更新
        holder.bindData((ServiceListResp.ServiceListBean) getItem(position));
        holder.updateView();
    }

    public MyServiceListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_my_service_list, parent);
        MyServiceListViewHolder holder = new MyServiceListViewHolder(itemView);
        return holder;
    }
}
