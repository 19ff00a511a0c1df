/*
 * Adapts a list of TopTeamResp.ListBean items to RecyclerView rows: onCreateViewHolder inflates
 * item_top_team into a TopTeamViewHolder, and bindItemView passes through bindViewHolder so the
 * item at the position reaches that holder.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.TopTeamViewHolder;
import com.fennoza.lookforme.server.response.TopTeamResp;

import java.util.List;

public class TopTeamAdapter extends RecyclerArrayAdapter<TopTeamViewHolder, TopTeamResp.ListBean> {

    public TopTeamAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(TopTeamViewHolder holder, int position, List<Object> payloads) {
        bindViewHolder((TopTeamViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to the public createHolder, so every row gets the same holder type whatever
        // viewType is passed.
        return createHolder(parent, viewType);
    }

    public TopTeamViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is not read here, so all rows use the item_top_team layout.
        TopTeamViewHolder holder = new TopTeamViewHolder(inflateItemView(R.layout.item_top_team, parent));
        return holder;
    }

    /**
     * bindData sets the item and redraws the row from it. Payloads are ignored,
     * so every update rebinds the whole row.
     */
    protected void bindViewHolder(TopTeamViewHolder holder, int position, List<Object> payloads) {
        holder.bindData(getItem(position));
    }
}
