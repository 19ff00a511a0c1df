/*
 * Displays bill entries in a single row layout, each row a BillListViewHolder that receives its
 * BillListResp.ListBean and redraws itself.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.BillListResp;
import com.fennoza.lookforme.adapter.viewholder.BillListViewHolder;

import java.util.List;

public class BillListAdapter extends RecyclerArrayAdapter {

    public BillListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        bindBillItem((BillListViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBillViewHolder(parent, viewType);
    }

    /**
     * Assumes every item is a BillListResp.ListBean; the payloads list is not read, so a partial
     * change notification rebinds the whole row.
     */
    protected void bindBillItem(BillListViewHolder holder, int position, List<Object> payloads) {
        Object itemData = getItem(position);
        holder.bindData((BillListResp.ListBean) itemData);
        holder.updateView();
    }

    /**
     * viewType is ignored because every row shares the item_bill_list layout.
     */
    public BillListViewHolder createBillViewHolder(ViewGroup parent, int viewType) {
        return new BillListViewHolder(inflateItemView(R.layout.item_bill_list, parent));
    }
}
