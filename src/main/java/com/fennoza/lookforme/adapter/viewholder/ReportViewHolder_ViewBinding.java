/*
 * Binds the single RadioButton of ReportViewHolder by id and clears it on unbind. The lookup fails
 * at bind time if the id is missing or is not a RadioButton.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ReportViewHolder_ViewBinding<T extends ReportViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReportViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mRbExpose = Utils.findRequiredViewAsType(source, R.id.rb_expose, "field 'mRbExpose'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRbExpose = null;

        this.target = null;
    }
}
