/*
 * Binds PublishDynamicActivity's divider, grid, location text and content field to views in the
 * layout, and routes clicks on the location view and the publish button to onViewClicked. The
 * publish button gets a listener but no field, so its view is kept only for unbind. unbind clears
 * the fields, detaches both listeners and drops the target; calling it again throws.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class PublishDynamicActivity_ViewBinding<T extends PublishDynamicActivity> implements Unbinder {
    protected T target;

    private View locationView;
    private View publishView;

    @UiThread
    public PublishDynamicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The divider is bound as a plain View, so it needs no cast.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        locationView = view;
        // Debouncing ignores a repeat tap that arrives before the first has been handled, which
        // keeps a double tap from starting two permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
        publishView = view;
        // The same debouncing keeps a double tap on publish from sending the post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewDivider = null;
        target.mRecyclerView = null;
        target.mTvLocation = null;
        target.mEtContent = null;

        locationView.setOnClickListener(null);
        locationView = null;
        publishView.setOnClickListener(null);
        publishView = null;

        this.target = null;
    }
}
