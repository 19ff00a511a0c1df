/*
 * Assigns ServiceOptionsChooseActivity's prompt text and recycler fields from a root view and
 * sends submit clicks to onViewClicked; unbind clears them and throws IllegalStateException if
 * called twice. The activity has no field for the submit button, so only submitView holds it, for
 * removing the listener later.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ServiceOptionsChooseActivity_ViewBinding<T extends ServiceOptionsChooseActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public ServiceOptionsChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvChooseDescribe = Utils.findRequiredViewAsType(source, R.id.tv_choose_describe, "field 'mTvChooseDescribe'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    // Rapid repeated clicks are suppressed before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvChooseDescribe = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the view's reference back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
