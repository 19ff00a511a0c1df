/*
 * Fills the four TextView fields of PersonPageServiceViewHolder from its item view by id, and
 * nulls them again on unbind. A lookup fails at construction if any id is absent or is not a
 * TextView, so a layout that drops one of these views breaks at bind rather than at setText.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class PersonPageServiceViewHolder_ViewBinding<T extends PersonPageServiceViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PersonPageServiceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
        target.mTvSubItem = Utils.findRequiredViewAsType(source, R.id.tv_sub_item, "field 'mTvSubItem'", TextView.class);
        target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding works once: after the fields and target are cleared, another call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvItemName = null;
        target.mTvSubItem = null;
        target.mTvPriceUnit = null;
        target.mTvPrice = null;

        this.target = null;
    }
}
