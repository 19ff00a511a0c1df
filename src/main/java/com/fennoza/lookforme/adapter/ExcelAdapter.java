/*
 * Renders StudentReward rows as a four-column table: a count followed by once, monthly and yearly
 * reward values.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.StudentReward;

import java.util.List;

public class ExcelAdapter extends BaseQuickAdapter<StudentReward, BaseViewHolder> {

    public ExcelAdapter(int layoutResId, @Nullable List<StudentReward> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentReward item) {
        bindStudentReward(helper, item);
    }

    /**
     * Columns map in order to getCount, getReward_once, getReward_month and getReward_year, so the
     * layout given to the constructor needs all four text view ids.
     */
    protected void bindStudentReward(BaseViewHolder holder, StudentReward model) {
        holder.setText(R.id.tv_sheetRow1, model.getCount());
        holder.setText(R.id.tv_sheetRow2, model.getReward_once());
        holder.setText(R.id.tv_sheetRow3, model.getReward_month());
        holder.setText(R.id.tv_sheetRow4, model.getReward_year());
    }
}
