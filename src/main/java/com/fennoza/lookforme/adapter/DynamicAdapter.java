/*
 * Shows a user's trace entries, each bound to a TraceListViewHolder that also receives the delete
 * listener given to the adapter. Items are TraceListResp.ListBean objects; binding passes the item
 * to the holder and then asks it to redraw.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.TraceListResp;
import com.fennoza.lookforme.adapter.viewholder.TraceListViewHolder;
import com.fennoza.lookforme.ui.activity.mine.DynamicActivity;

import java.util.List;

public class DynamicAdapter extends RecyclerArrayAdapter<BaseViewHolder, TraceListResp.ListBean> {

    /**
     * Handed to each new view holder at creation; the adapter itself never calls it.
     */
    private DynamicActivity.OnDeleteListener listener;

    public DynamicAdapter(Context context, DynamicActivity.OnDeleteListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        bindTraceItem((TraceListViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTraceViewHolder(parent, viewType);
    }

    /**
     * Payloads are not read, so any change notification rebinds the full row.
     */
    protected void bindTraceItem(TraceListViewHolder holder, int position, List<Object> payloads) {
        Object itemData = getItem(position);
        holder.bindData((TraceListResp.ListBean) itemData);
        holder.updateView();
    }

    /**
     * viewType is ignored: every row uses item_trace_list and the same listener.
     */
    public TraceListViewHolder createTraceViewHolder(ViewGroup parent, int viewType) {
        return new TraceListViewHolder(inflateItemView(R.layout.item_trace_list, parent), listener);
    }
}
