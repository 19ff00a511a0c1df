/*
 * Looks up the four sheet-row TextViews of StudentRewardViewHolder by id, assigns them to its
 * fields, and clears them on unbind. Because the holder binds in its own constructor, these
 * lookups run while the holder is created. A missing id or a non-TextView at one of those ids
 * stops construction with an error.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class StudentRewardViewHolder_ViewBinding<T extends StudentRewardViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public StudentRewardViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvSheetRow1 = Utils.findRequiredViewAsType(source, R.id.tv_sheetRow1, "field 'mTvSheetRow1'", TextView.class);
        target.mTvSheetRow2 = Utils.findRequiredViewAsType(source, R.id.tv_sheetRow2, "field 'mTvSheetRow2'", TextView.class);
        target.mTvSheetRow3 = Utils.findRequiredViewAsType(source, R.id.tv_sheetRow3, "field 'mTvSheetRow3'", TextView.class);
        target.mTvSheetRow4 = Utils.findRequiredViewAsType(source, R.id.tv_sheetRow4, "field 'mTvSheetRow4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice is rejected, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSheetRow1 = null;
        target.mTvSheetRow2 = null;
        target.mTvSheetRow3 = null;
        target.mTvSheetRow4 = null;

        this.target = null;
    }
}
