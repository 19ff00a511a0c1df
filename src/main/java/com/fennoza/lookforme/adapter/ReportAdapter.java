/*
 * Lists report reasons from ReportModel in item_expose rows and turns the checked ones into a
 * single id string. Rows are built and bound through createItemViewHolder and bindItem, as in the
 * sibling adapters. The checked flag lives on each model, and getCheckedIds reads it back from the
 * data list.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.ReportViewHolder;
import com.fennoza.lookforme.model.ReportModel;

import java.util.List;

public class ReportAdapter extends RecyclerArrayAdapter {

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        ReportViewHolder v = (ReportViewHolder) holder;
        bindItem(v, position, payloads);

    }

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReportViewHolder v = createItemViewHolder(parent, viewType);
        return v;
    }

    /**
     * The cast requires every item to be a ReportModel; payloads are not used, so the whole item
     * is rebound.
     */
    protected void bindItem(ReportViewHolder holder, int position, List<Object> payloads) {
        //payloads 局部更新
        holder.bindData((ReportModel) getItem(position));
        holder.updateView();
    }

    public ReportViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_expose, parent);
        ReportViewHolder holder = new ReportViewHolder(itemView);
        return holder;
    }


    /**
     * Prefixes each checked id with ";" and drops the first character at the end. For example,
     * checked ids 3 and 7 build ";3;7", which becomes "3;7". With nothing checked, the result is
     * the empty string.
     */
    public String getCheckedIds() {
        String checkedIds = "";
        for (int pos = 0; pos < getItemCount(); pos++) {
            ReportModel model = (ReportModel) getAllData().get(pos);
            if (model.isChecked()) {
                checkedIds = checkedIds + ";" + model.getId();
            }
        }
        return TextUtils.isEmpty(checkedIds) ? "" : checkedIds.substring(1, checkedIds.length());
    }

}
