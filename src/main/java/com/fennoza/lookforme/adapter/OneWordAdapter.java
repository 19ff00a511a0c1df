/*
 * Fills each item_one_word row with an OneWordModel's title and content through the quick
 * adapter's convert hook.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.OneWordModel;

import java.util.List;

public class OneWordAdapter extends BaseQuickAdapter {
    public OneWordAdapter(@Nullable List data) {
        super(R.layout.item_one_word, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The raw base type hands items over as Object, so every item must be an OneWordModel or
        // this cast throws ClassCastException.
        bindItem(baseViewHolder, (OneWordModel) o);
    }

    protected void bindItem(BaseViewHolder holder, OneWordModel item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
    }

}
