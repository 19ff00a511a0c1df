/*
 * Shows one report reason as a radio button and writes the user's check state straight back into
 * the bound ReportModel.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.base.widget.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.ReportModel;

public class ReportViewHolder extends BaseViewHolder<ReportModel> {
    @BindView(R.id.rb_expose)
    RadioButton mRbExpose;

    public ReportViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateView() {
        final ReportModel report = getData();
        mRbExpose.setText(report.getContent());
        // Removing the old listener first stops setChecked from writing this item's state into the
        // model of the item the recycled row showed before.
        mRbExpose.setOnCheckedChangeListener(null);
        mRbExpose.setChecked(report.isChecked());
        // The new listener captures this bind's report, so later taps update only that model.
        mRbExpose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                report.setChecked(isChecked);
            }
        });
    }
}
