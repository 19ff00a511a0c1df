/*
 * Shows selectable options in item_option_choose rows and collects the ones the user has marked.
 * Rows are created and bound on the same createItemViewHolder and bindItem path as the sibling
 * adapters. The selection flag lives on each OptionModel, and getSelectedOptions reads it back
 * from the full data list.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.OptionModelViewHolder;
import com.fennoza.lookforme.model.OptionModel;

import java.util.ArrayList;
import java.util.List;

public class OptionsAdapter extends RecyclerArrayAdapter<BaseViewHolder, OptionModel> {

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        // Safe to cast because onCreateViewHolder builds only OptionModelViewHolder rows.
        OptionModelViewHolder v = (OptionModelViewHolder) holder;
        bindItem(v, position, payloads);

    }

    public OptionsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionModelViewHolder v = createItemViewHolder(parent, viewType);
        return v;
    }

    protected void bindItem(OptionModelViewHolder holder, int position, List<Object> payloads) {
        //payloads 局部更新
        holder.bindData((OptionModel) getItem(position));
        holder.updateView();
    }

    public OptionModelViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_option_choose, parent);
        OptionModelViewHolder holder = new OptionModelViewHolder(itemView);
        return holder;
    }


    /**
     * Walks every item in adapter order and keeps those whose isSelected is true, returning a new
     * list. For example, options A, B and C with B and C selected give [B, C], and with none
     * selected the result is empty.
     */
    public List<OptionModel> getSelectedOptions() {
        List<OptionModel> optionList = getAllData();
        List<OptionModel> list = new ArrayList<>();
        for (OptionModel model : optionList) {
            if (model.isSelected()) {
                list.add(model);
            }
        }
        return list;
    }

}
