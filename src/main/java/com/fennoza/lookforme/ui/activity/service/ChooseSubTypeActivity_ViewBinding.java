/*
 * Binds mRecyclerView and mTvAlert of ChooseSubTypeActivity to the recycler_view and tv_alert
 * views inside the source view, and fails if either is missing or of the wrong type. unbind sets
 * both fields and the target to null, and calling it twice throws IllegalStateException.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ChooseSubTypeActivity_ViewBinding<T extends ChooseSubTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseSubTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'mTvAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvAlert = null;

    this.target = null;
  }
}
