/*
 * Binds each AwardModel into a three-column table row through the quick-adapter library, whose
 * convert callback hands every item to bindAward.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.AwardModel;

import java.util.List;

public class AwardExcelAdapter extends BaseQuickAdapter<AwardModel, BaseViewHolder> {

    public AwardExcelAdapter(int layoutResId, @Nullable List<AwardModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardModel item) {
        bindAward(helper, item);
    }

    /**
     * Fills the three columns from getOne, getTwo and getThree; the selected flag is recomputed on
     * every bind, so a recycled row that was once the last one is cleared when it shows an earlier
     * item.
     */
    protected void bindAward(BaseViewHolder holder, AwardModel model) {
        holder.setText(R.id.tv_sheetRow1, model.getOne());
        holder.setText(R.id.tv_sheetRow2, model.getTwo());
        // the last row's third column is shown in the selected state
        holder.getView(R.id.tv_sheetRow3).setSelected(holder.getLayoutPosition() == getItemCount() - 1);
        holder.setText(R.id.tv_sheetRow3, model.getThree());
    }
}
