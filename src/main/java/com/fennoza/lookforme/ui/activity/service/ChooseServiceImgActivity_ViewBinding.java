/*
 * Binds the activity's mRecyclerView to the recycler_view view inside the given source view and
 * fails if that view is missing. unbind clears the field and the target. A second unbind throws
 * IllegalStateException, so each bind must be paired with exactly one unbind.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ChooseServiceImgActivity_ViewBinding<T extends ChooseServiceImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseServiceImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
