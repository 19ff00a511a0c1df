/*
 * A header row holder over String whose initView and bindData do nothing, so the row shows only
 * its inflated layout.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;

public class RecommendHeaderViewHolder extends TypeAbstractViewHolder<String> {

    public RecommendHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void bindData(String data) {

    }
}
