/*
 * Lists search results for one of two look-for modes fixed at construction; the mode picks both
 * the row layout and the view holder class, and it is also passed to that holder.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.LookForMeViewHolder;
import com.fennoza.lookforme.adapter.viewholder.LookForOtherViewHolder;
import com.fennoza.lookforme.enums.FindTarget;

import java.util.List;

public class LookForOtherAdapter extends RecyclerArrayAdapter {
    /**
     * Compared with FindTarget.Find_Other.value(); any other value gives the look-for-me rows.
     */
    private int lookForType;

    public LookForOtherAdapter(Context context,int lookForType) {
        super(context);

        this.lookForType = lookForType;
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {

        // Holders take the raw item through bindData, so the item types must match what the chosen
        // holder expects.
        Object itemData = getItem(position);

        holder.bindData(itemData);
        holder.updateView();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLookForViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored: all rows of one adapter share the layout chosen by lookForType.
     */
    public BaseViewHolder createLookForViewHolder(ViewGroup parent, int viewType) {
        if (lookForType == FindTarget.Find_Other.value()) {
            return new LookForOtherViewHolder( inflateItemView(R.layout.item_look_for_other, parent),lookForType);
        } else {
            return new LookForMeViewHolder( inflateItemView(R.layout.item_look_for_me, parent),lookForType);
        }
    }
}
