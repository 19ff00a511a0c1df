/*
 * Looks up TypeSectionActivity's four views by id into its fields and sends submit clicks to its
 * no-argument onViewClicked. unbind clears the fields and the listener once.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class TypeSectionActivity_ViewBinding<T extends TypeSectionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the submit listener.
     */
    private View submitView;

    @UiThread
    public TypeSectionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerViewSection = Utils.findRequiredViewAsType(source, R.id.recycler_view_section, "field 'mRecyclerViewSection'", RecyclerView.class);
        target.mTvTypeCount = Utils.findRequiredViewAsType(source, R.id.tv_type_count, "field 'mTvTypeCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        // The debouncing listener ignores a repeated tap that comes before the first is handled,
        // so submitSelection is not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because target was nulled by the first. Fields are cleared before
        // the listener and the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerViewSection = null;
        target.mTvTypeCount = null;
        target.mTvSubmit = null;
        target.mRlBottom = null;

        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
