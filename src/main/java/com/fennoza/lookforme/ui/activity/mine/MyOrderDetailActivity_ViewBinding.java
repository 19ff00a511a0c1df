/*
 * Binds MyOrderDetailActivity's list, call icon and call layout by id under a source view. Clicks
 * on the call icon go to onViewClicked with the clicked view. unbind nulls the three fields and
 * detaches the listener, and it throws IllegalStateException if the binding was already cleared.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class MyOrderDetailActivity_ViewBinding<T extends MyOrderDetailActivity> implements Unbinder {
    protected T target;

    private View viewIvCall;

    @UiThread
    public MyOrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Fetched untyped first because the same view becomes a field and a click source; the
        // description names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onViewClicked'");
        target.mIvCall = Utils.castView(view, R.id.iv_call, "field 'mIvCall'", ImageView.class);
        viewIvCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so the activity's handler can tell which view
                // fired.
                target.onViewClicked(v);
            }
        });
        target.mRlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'mRlCall'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mIvCall = null;
        target.mRlCall = null;

        // Detaching the listener drops the anonymous class's hold on the activity.
        viewIvCall.setOnClickListener(null);
        viewIvCall = null;
    }
}
