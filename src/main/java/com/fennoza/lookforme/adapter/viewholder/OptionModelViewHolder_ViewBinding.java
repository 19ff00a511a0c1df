/*
 * Looks up the two views of OptionModelViewHolder by id, stores them in its fields, and clears
 * them again on unbind. ButterKnife.bind runs the constructor. findRequiredViewAsType fails if an
 * id is missing or holds the wrong view type, so a layout change shows up at bind time.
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

public class OptionModelViewHolder_ViewBinding<T extends OptionModelViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OptionModelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled below after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvIcon = null;
        target.mTvContent = null;

        this.target = null;
    }
}
