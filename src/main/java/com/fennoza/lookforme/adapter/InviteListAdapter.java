/*
 * Lists the members of a top team, each TopTeamResp.ListBean bound to a StudentListViewHolder in
 * the item_student_list layout.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.TopTeamResp;
import com.fennoza.lookforme.adapter.viewholder.StudentListViewHolder;

import java.util.List;

public class InviteListAdapter extends RecyclerArrayAdapter<BaseViewHolder, TopTeamResp.ListBean> {


    public InviteListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        bindStudentItem((StudentListViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStudentViewHolder(parent, viewType);
    }

    /**
     * Casts the item to TopTeamResp.ListBean, so the data list must hold only that type; payloads
     * are not read and the whole row is rebound.
     */
    protected void bindStudentItem(StudentListViewHolder holder, int position, List<Object> payloads) {
        Object itemData = getItem(position);
        holder.bindData((TopTeamResp.ListBean) itemData);
        holder.updateView();
    }

    /**
     * viewType is ignored because all rows share one layout and one holder class.
     */
    public StudentListViewHolder createStudentViewHolder(ViewGroup parent, int viewType) {
        return new StudentListViewHolder(inflateItemView(R.layout.item_student_list, parent));
    }
}
