/*
 * Draws one service channel row from a SecondServiceChannelModel: its name, its description and a
 * check icon. The selectable flag is fixed for each holder when it is constructed. When the flag
 * is false the icon is made INVISIBLE, so it still takes up its space, and its selected state is
 * left untouched.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.SecondServiceChannelModel;

public class ChooseServiceViewHolder extends BaseViewHolder<SecondServiceChannelModel> {
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_service_describe)
    TextView mTvServiceDescribe;

    /**
     * Set only by the constructor; it decides whether the icon is shown and whether it mirrors
     * item.isSelected().
     */
    private boolean selectable=false;

    public ChooseServiceViewHolder(View itemView, boolean selectable) {
        super(itemView);
        this.selectable=selectable;
    }

    @Override
    protected void initView() {
        // Fills the three @BindView fields; updateView needs them set.
        ButterKnife.bind(this, itemView);
    }



    @Override
    public void updateView() {
        SecondServiceChannelModel item=getData();
        mTvServiceName.setText(item.getChannelName());
        mTvServiceDescribe.setText(item.getChannelDescribe());
        mIvIcon.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
        if(selectable){
            mIvIcon.setSelected(item.isSelected());
        }
    }
}
