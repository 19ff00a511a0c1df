/*
 * Shows photos from a list of plain image strings, loading each one into iv_pic of an
 * item_channel_picture row.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.utils.ImageLoader2;

import java.util.List;

public class PersonPhotoAdapter extends BaseQuickAdapter {

    public PersonPhotoAdapter(@Nullable List data) {
        super(R.layout.item_channel_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be Strings; the string goes to ImageLoader2 as given, with no URL conversion
        // applied first.
        bindPhoto(baseViewHolder, (String) o);
    }

    protected void bindPhoto(BaseViewHolder holder, String bean) {
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_pic);
        ImageLoader2.loadImage(mContext, bean, ivPhoto);
    }
}
