/*
 * Holds four sheet-row TextViews. Unlike the other holders here, it extends the com.chad
 * BaseViewHolder and binds its views directly in the constructor, so the fields are set once the
 * holder exists.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;

public class StudentRewardViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_sheetRow1)
    TextView mTvSheetRow1;
    @BindView(R.id.tv_sheetRow2)
    TextView mTvSheetRow2;
    @BindView(R.id.tv_sheetRow3)
    TextView mTvSheetRow3;
    @BindView(R.id.tv_sheetRow4)
    TextView mTvSheetRow4;

    public StudentRewardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
