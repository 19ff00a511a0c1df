/*
 * Shows each string of the list as one item_tag_layout row, where the overridable bindTag sets
 * only the tv_tag text.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;

import java.util.List;

public class ServiceTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ServiceTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_tag_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTag(helper, item);
    }

    protected void bindTag(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }

}
