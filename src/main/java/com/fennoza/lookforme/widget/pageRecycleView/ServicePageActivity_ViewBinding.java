/*
 * Binds ServicePageActivity's two view fields by id from the source view on construction and
 * clears them on unbind; a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.fennoza.lookforme.widget.pageRecycleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ServicePageActivity_ViewBinding<T extends ServicePageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ServicePageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if the id is absent or the view is not of the given class; the quoted field name
        // goes into the error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.mViewEmpty = null;

        this.target = null;
    }
}
