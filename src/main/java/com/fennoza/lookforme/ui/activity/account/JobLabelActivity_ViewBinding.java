/*
 * Binds JobLabelActivity's single RecyclerView field by id on construction and nulls it on unbind,
 * which may run only once.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class JobLabelActivity_ViewBinding<T extends JobLabelActivity> implements Unbinder {
    protected T target;

    @UiThread
    public JobLabelActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if recycler_view is missing from source or is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;

        this.target = null;
    }
}
