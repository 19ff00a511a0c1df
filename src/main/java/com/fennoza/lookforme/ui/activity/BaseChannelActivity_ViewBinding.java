/*
 * Connects BaseChannelActivity's bound views and click handler to an inflated layout, and
 * disconnects them later. The constructor looks up three required views into the activity's
 * fields. It routes clicks on both search icons to onViewClicked through debouncing listeners.
 * unbind clears those fields and listeners and drops the target, so it can succeed only once.
 */
package com.fennoza.lookforme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class BaseChannelActivity_ViewBinding<T extends BaseChannelActivity> implements Unbinder {
    protected T target;

    private View viewSexSearch;

    private View viewTypeSearch;

    @UiThread
    public BaseChannelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must contain all of these views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
        target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_sex_search, "method 'onViewClicked'");
        // Kept so that unbind can detach the listener.
        viewSexSearch = view;
        // Debouncing drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_type_search, "method 'onViewClicked'");
        viewTypeSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.mViewEmpty = null;
        target.mDrawLayout = null;

        viewSexSearch.setOnClickListener(null);
        viewSexSearch = null;
        viewTypeSearch.setOnClickListener(null);
        viewTypeSearch = null;

        this.target = null;
    }
}
