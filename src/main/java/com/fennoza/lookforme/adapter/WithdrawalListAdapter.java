/*
 * Lists withdrawal records. onCreateViewHolder inflates item_cash_list into a CashListViewHolder,
 * and bindItemView casts the holder back, loads the record at that position into it and has it
 * redraw.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.CashListViewHolder;
import com.fennoza.lookforme.server.response.CashListResp;

import java.util.List;

public class WithdrawalListAdapter extends RecyclerArrayAdapter {
    public WithdrawalListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        bindCashViewHolder((CashListViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createCashViewHolder(viewGroup, type);
    }

    protected void bindCashViewHolder(CashListViewHolder holder, int position, List<Object> payloads) {
        // bindData must run before updateView, which reads the record through getData. The cast
        // assumes every item is a CashListResp.ListBean, and payloads are ignored.
        holder.bindData((CashListResp.ListBean) getItem(position));
        holder.updateView();
    }

    /**
     * Every view type gets the same layout and holder.
     */
    public CashListViewHolder createCashViewHolder(ViewGroup viewGroup, int viewType) {
        return new CashListViewHolder(inflateItemView(R.layout.item_cash_list, viewGroup));
    }
}
