/*
 * Assigns the three @BindView fields of a ChooseServiceViewHolder from the row view and nulls them
 * in unbind. Each lookup goes through findRequiredViewAsType, which throws when the id is missing
 * or has the wrong type. A second unbind throws because target has already been cleared.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ChooseServiceViewHolder_ViewBinding<T extends ChooseServiceViewHolder> implements Unbinder {
    /**
     * The holder being populated; it is null once unbind has run.
     */
    protected T target;

    @UiThread
    public ChooseServiceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
        target.mTvServiceDescribe = Utils.findRequiredViewAsType(source, R.id.tv_service_describe, "field 'mTvServiceDescribe'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call finds target null and throws instead of clearing the fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mTvServiceName = null;
        target.mTvServiceDescribe = null;
        target.mIvIcon = null;

        this.target = null;
    }
}
