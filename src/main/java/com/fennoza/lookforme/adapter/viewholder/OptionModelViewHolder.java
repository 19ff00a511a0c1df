/*
 * Shows one OptionModel as a list row: the content text plus an icon whose selected state mirrors
 * the model's selection. ButterKnife fills the two view fields in initView, and updateView redraws
 * them from getData() on each bind.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.OptionModel;

public class OptionModelViewHolder extends BaseViewHolder<OptionModel> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    public OptionModelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        OptionModel optionModel = getData();
        // With no item bound, the method returns early and the views keep whatever they last
        // showed.
        if (optionModel == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout for rows with type_id
        // 14.
        mIvIcon.setVisibility(optionModel.getType_id() == 14 ? View.INVISIBLE : View.VISIBLE);
        mTvContent.setText(optionModel.getContent());
        mIvIcon.setSelected(optionModel.isSelected());
    }
}
