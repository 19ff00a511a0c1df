/*
 * Shows a list of service items in one of four row layouts, chosen from each item's configured
 * type name. getItemViewType looks up the item's type through CfgUtils, maps the name to a
 * ViewType and returns a number from 1 to 4, and createItemViewHolder turns that number back into
 * the matching view holder and layout. Binding is generic: each holder receives its raw item
 * through bindData and then redraws with updateView.
 */
package com.fennoza.lookforme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bravevia.base.widget.BaseViewHolder;
import com.bravevia.base.widget.RecyclerArrayAdapter;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.viewholder.ChannelDetailViewHolder1;
import com.fennoza.lookforme.adapter.viewholder.ChannelDetailViewHolder2;
import com.fennoza.lookforme.adapter.viewholder.ChannelDetailViewHolder3;
import com.fennoza.lookforme.adapter.viewholder.ChannelDetailViewHolder4;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.utils.CfgUtils;

import java.util.List;

public class BaseChannelAdapter extends RecyclerArrayAdapter {

    /**
     * Internal grouping of type names; only the numbers 1 to 4 derived from it leave the class as
     * view types.
     */
    private enum ViewType {
        TYPE_1,
        TYPE_2,
        TYPE_3,
        TYPE_4
    }

    public BaseChannelAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, int position, List payloads) {
        Object itemData = getItem(position);
        holder.bindData(itemData);
        holder.updateView();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The numbers here must match those returned by getItemViewType; any other value falls back to
     * the third layout and holder.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ChannelDetailViewHolder1(inflateItemView(R.layout.item_base_channel_1, parent));
            case 2:
                return new ChannelDetailViewHolder2(inflateItemView(R.layout.item_base_channel_2, parent));
            case 3:
                return new ChannelDetailViewHolder3(inflateItemView(R.layout.item_base_channel_3, parent));
            case 4:
                return new ChannelDetailViewHolder4(inflateItemView(R.layout.item_base_channel_4, parent));
            default:
                return new ChannelDetailViewHolder3(inflateItemView(R.layout.item_base_channel_3, parent));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Assumes every item in the data list is a ServiceResp.ListBean; any other item fails this
        // cast.
        ServiceResp.ListBean serviceItem = (ServiceResp.ListBean) getAllData().get(i);
        // The item's numeric type id is resolved to its configured entry and that entry's name
        // decides the group; for example, a name from the third group yields TYPE_3 and so view
        // type 3.
        ViewType viewType = getViewTypeByName(CfgUtils.findTypeById(serviceItem.getType()).getName());
        if (viewType == ViewType.TYPE_1) {
            return 1;
        } else if (viewType == ViewType.TYPE_2) {
            return 2;
        } else if (viewType == ViewType.TYPE_3) {
            return 3;
        } else if (viewType == ViewType.TYPE_4) {
            return 4;
        } else {
            return super.getItemViewType(i);
        }
    }

    /**
     * Maps a configured type name to a layout group; names that are not listed get TYPE_3, the
     * same as the five names listed for the third group, and a null name throws from the string
     * switch.
     */
    private ViewType getViewTypeByName(String name) {
        switch (name) {
            case "当地人":
                return ViewType.TYPE_1;
            case "老师":
                return ViewType.TYPE_2;
            case "陪练":
            case "模特":
            case "教练":
            case "连线":
            case "艺人":
                return ViewType.TYPE_3;
            case "答人":
                return ViewType.TYPE_4;
            default:
                return ViewType.TYPE_3;
        }
    }
}
