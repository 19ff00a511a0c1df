/*
 * Lists TeamResp entries on the RecyclerArrayAdapter base. onCreateViewHolder always returns a
 * TeamViewHolder inflated from item_team. bindItemView casts the holder back and hands the entry
 * at that position to its bindData, which fills the views.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.TeamViewHolder;
import com.fennoza.lookforme.server.response.TeamResp;

import java.util.List;

public class TeamAdapter extends RecyclerArrayAdapter<BaseViewHolder, TeamResp.ListBean> {
    public TeamAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTeamViewHolder(viewGroup, i);
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        // The cast holds because onCreateViewHolder creates only TeamViewHolder instances.
        bindTeam((TeamViewHolder) holder, position, payloads);
    }

    protected void bindTeam(TeamViewHolder teamViewHolder, int position, List<Object> payloads) {
        // getItem returns the stored element, which is cast to the entry type declared by this
        // adapter's type parameter.
        teamViewHolder.bindData((TeamResp.ListBean) getItem(position));
    }

    public TeamViewHolder createTeamViewHolder(ViewGroup viewGroup, int i) {
        return new TeamViewHolder(this.inflateItemView(R.layout.item_team, viewGroup));
    }

}
