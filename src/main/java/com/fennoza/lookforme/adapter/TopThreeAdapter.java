/*
 * Adapts a list of TopThreeResp.ListBean items to RecyclerView rows: onCreateViewHolder inflates
 * item_top_three into a TopThreeViewHolder, and bindItemView passes through bindViewHolder so the
 * item at the given position reaches that holder.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.TopThreeViewHolder;
import com.fennoza.lookforme.server.response.TopThreeResp;

import java.util.List;

public class TopThreeAdapter extends RecyclerArrayAdapter<TopThreeViewHolder, TopThreeResp.ListBean> {


    public TopThreeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(TopThreeViewHolder holder, int position, List<Object> payloads) {
        bindViewHolder((TopThreeViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to the public createHolder, so every row gets the same holder type regardless
        // of viewType.
        return createHolder(parent, viewType);
    }

    public TopThreeViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so all rows share the item_top_three layout.
        TopThreeViewHolder holder = new TopThreeViewHolder(inflateItemView(R.layout.item_top_three, parent));
        return holder;
    }

    /**
     * bindData sets the item and redraws the row from it. Payloads are ignored,
     * so every update rebinds the whole row.
     */
    protected void bindViewHolder(TopThreeViewHolder holder, int position, List<Object> payloads) {
        holder.bindData(getItem(position));
    }
}
