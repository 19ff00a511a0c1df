/*
 * Lists a person's services, one GetUserInfoResp.ServiceListBean per item_person_page_service row.
 * onCreateViewHolder delegates to createItemViewHolder, and bindItemView casts the holder and
 * forwards to bindItem, which loads the item and then refreshes the views.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.adapter.viewholder.PersonPageServiceViewHolder;

import java.util.List;

public class PersonPageServiceAdapter extends RecyclerArrayAdapter {

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        // Valid only because every holder here comes from createItemViewHolder.
        PersonPageServiceViewHolder v = (PersonPageServiceViewHolder) holder;
        bindItem(v, position, payloads);

    }

    public PersonPageServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PersonPageServiceViewHolder v = createItemViewHolder(parent, viewType);
        return v;
    }

    /**
     * Payloads are passed along but not used, so each bind rebinds the full item; the cast
     * requires every item to be a GetUserInfoResp.ServiceListBean.
     */
    protected void bindItem(PersonPageServiceViewHolder holder, int position, List<Object> payloads) {
        //payloads 局部更新
        holder.bindData((GetUserInfoResp.ServiceListBean) getItem(position));
        holder.updateView();

    }

    public PersonPageServiceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_person_page_service, parent);
        PersonPageServiceViewHolder holder = new PersonPageServiceViewHolder(itemView);
        return holder;
    }
}
