/*
 * Lists nearby entries, one IndexResp.ListBean per row inflated from item_near_by. Rows are
 * created by createItemViewHolder and bound by bindItem, which bindItemView reaches after casting
 * the holder.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.IndexResp;
import com.fennoza.lookforme.adapter.viewholder.NearByViewHolder;

import java.util.List;

/**
 * With a raw base type, getItem returns an untyped item and bindItem casts it, so any item that is
 * not an IndexResp.ListBean fails only when its row is bound.
 */
public class NearByAdapter extends RecyclerArrayAdapter{
    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        NearByViewHolder v = (NearByViewHolder) holder;
        bindItem(v, position, payloads);

    }

    public NearByAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NearByViewHolder v = createItemViewHolder(parent, viewType);
        return v;
    }

    protected void bindItem(NearByViewHolder holder, int position, List<Object> payloads) {
        //payloads 局部更新
        holder.bindData((IndexResp.ListBean) getItem(position));
        // Runs after bindData so the refreshed views reflect the newly bound item.
        holder.updateView();
    }

    public NearByViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_near_by, parent);
        NearByViewHolder holder = new NearByViewHolder(itemView);
        return holder;
    }
}
