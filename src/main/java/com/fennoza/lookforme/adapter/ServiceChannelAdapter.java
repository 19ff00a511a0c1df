/*
 * Shows service channels as one mixed list of header rows and channel rows, with the layout chosen
 * by each item's type. Type 1 uses item_service_channel_header and type 2 uses
 * item_service_channel.
 */
package com.fennoza.lookforme.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.SecondServiceChannelModel;

import java.util.List;

public class ServiceChannelAdapter extends BaseMultiItemQuickAdapter {
    public ServiceChannelAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_service_channel_header);
        addItemType(2, R.layout.item_service_channel);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (SecondServiceChannelModel) o);
    }

    /**
     * Header rows fill only tv_content with the channel name, while channel rows fill both the
     * name and the description. Any other view type is left unbound, and every item must be a
     * SecondServiceChannelModel.
     */
    protected void bindItem(BaseViewHolder holder, SecondServiceChannelModel model) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_content, model.getChannelName());
                break;
            case 2:
                holder.setText(R.id.tv_channel_name, model.getChannelName());
                holder.setText(R.id.tv_channel_describe, model.getChannelDescribe());
                break;
            default:
                break;
        }
    }
}
