/*
 * Binds MineInviteActivity's four view fields from the given root view and forwards taps on
 * tv_zhuanfa to onViewClicked. unbind() undoes both: it clears the fields, removes the listener
 * and drops the target.
 */
package com.fennoza.lookforme.ui.activity.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennoza.lookforme.R;

/**
 * Fills the activity's view fields in the constructor, and unbind() clears them again.
 */
public class MineInviteActivity_ViewBinding<T extends MineInviteActivity> implements Unbinder {
    protected T target;

    private View viewTvZhuanfa;

    @UiThread
    public MineInviteActivity_ViewBinding(final T target, View source) {
        // The target is kept so unbind() can null its fields and detect a repeated call.
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change surfaces during binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_zhuanfa, "field 'mTvZhuanfa' and method 'onViewClicked'");
        target.mTvZhuanfa = Utils.castView(view, R.id.tv_zhuanfa, "field 'mTvZhuanfa'", TextView.class);
        // The view is kept here so that unbind() can remove the click listener later.
        viewTvZhuanfa = view;
        // DebouncingOnClickListener ignores further taps until its re-enable, posted to the main
        // thread, has run, so a quick double tap starts onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInviteActivity target = this.target;
        // unbind() can run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvZhuanfa = null;
        target.mTvEmpty = null;

        // Removing the listener drops the view's reference to the target.
        viewTvZhuanfa.setOnClickListener(null);
        viewTvZhuanfa = null;

        // A null target is what makes a later unbind() call throw.
        this.target = null;
    }
}
