/*
 * Connects ServiceOptionsChooseActivity2's fields to views inside a given root view and routes
 * submit clicks to onViewClicked; unbind undoes all of it. A second unbind finds target null and
 * throws IllegalStateException.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ServiceOptionsChooseActivity2_ViewBinding<T extends ServiceOptionsChooseActivity2> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public ServiceOptionsChooseActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvChooseDescribe = Utils.findRequiredViewAsType(source, R.id.tv_choose_describe, "field 'mTvChooseDescribe'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The submit view is looked up once, cast into mBtnSubmit, and kept in submitView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not submit
    // twice.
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
    target.mBtnSubmit = null;

    // Removing the listener drops the view's reference back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
