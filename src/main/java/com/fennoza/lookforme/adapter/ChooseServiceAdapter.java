/*
 * Lists SecondServiceChannelModel entries for the user to pick from, in single- or multi-select
 * mode, and reports the chosen ids as one comma-separated string. The mode is fixed at
 * construction and handed to each ChooseServiceViewHolder, while the selection state lives on the
 * models themselves, which getSelectedIds scans.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.ChooseServiceViewHolder;
import com.fennoza.lookforme.model.SecondServiceChannelModel;

import java.util.List;

public class ChooseServiceAdapter extends RecyclerArrayAdapter<BaseViewHolder, SecondServiceChannelModel> {

    /**
     * Passed unchanged to every created view holder; the adapter itself does not branch on it.
     */
    private boolean multiSelect;


    public ChooseServiceAdapter(Context context, boolean multiSelect) {
        super(context);
        this.multiSelect = multiSelect;
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        bindChooseItem((ChooseServiceViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChooseViewHolder(parent, viewType);
    }

    protected void bindChooseItem(ChooseServiceViewHolder holder, int position, List<Object> payloads) {
        Object itemData = getItem(position);
        holder.bindData((SecondServiceChannelModel) itemData);
        holder.updateView();
    }

    public ChooseServiceViewHolder createChooseViewHolder(ViewGroup parent, int viewType) {
        return new ChooseServiceViewHolder(inflateItemView(R.layout.item_choose_service, parent), multiSelect);
    }

    /**
     * Returns the ids of all selected items, separated by commas.
     */
    public String getSelectedIds() {
        String ids = "";
        // Walks the items in list order, so the ids come out in display order.
        for (SecondServiceChannelModel model : (List<SecondServiceChannelModel>) getAllData()) {
            if (model.isSelected()) {
                ids += model.getId() + ",";
            }
        }
        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and return "3,7"; with
        // nothing selected the empty string is returned as it is.
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
}
