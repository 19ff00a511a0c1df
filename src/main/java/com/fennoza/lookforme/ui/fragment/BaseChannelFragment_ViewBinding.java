/*
 * Connects BaseChannelFragment's layout to its fields and its click handler. The constructor looks
 * up seven required views by id and assigns them to the target, then attaches click listeners to
 * ll_sex_search and ll_type_search. Neither clickable view is stored in a target field, so the two
 * private fields keep them for unbind. Both listeners forward to target.onViewClicked, which
 * switches on the clicked view's id. unbind clears the seven fields, detaches both listeners and
 * drops target.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennoza.lookforme.R;

public class BaseChannelFragment_ViewBinding<T extends BaseChannelFragment> implements Unbinder {
    protected T target;

    private View viewSexSearch;

    private View viewTypeSearch;

    @UiThread
    public BaseChannelFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup is required. A missing id, or a view of another type, fails during binding
        // with a message that names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
        target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", DrawerLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerViewSex = Utils.findRequiredViewAsType(source, R.id.recycler_view_sex, "field 'mRecyclerViewSex'", RecyclerView.class);
        target.mLlLeftDrawer = Utils.findRequiredViewAsType(source, R.id.ll_left_drawer, "field 'mLlLeftDrawer'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The description names only the method, since this view has no field. The view is kept in
        // viewSexSearch so that unbind can reach it.
        view = Utils.findRequiredView(source, R.id.ll_sex_search, "method 'onViewClicked'");
        viewSexSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type_search, "method 'onViewClicked'");
        viewTypeSearch = view;
        // This listener forwards clicks the same way as the sex-search one. The clicked view's id
        // is what lets onViewClicked open TypeSectionActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once. After the first call target is null, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mViewEmpty = null;
        target.mDrawLayout = null;
        target.mTvTitle = null;
        target.mRecyclerViewSex = null;
        target.mLlLeftDrawer = null;
        target.mRefreshLayout = null;

        // Listeners are removed after the fields are cleared. The private references are then
        // dropped, so this binder no longer holds any views.
        viewSexSearch.setOnClickListener(null);
        viewSexSearch = null;
        viewTypeSearch.setOnClickListener(null);
        viewTypeSearch = null;
        this.target = null;
    }
}
