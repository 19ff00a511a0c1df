/*
 * Fills OneWordIntroduceActivity's three view fields, routes submit taps to onViewClicked, and
 * clears them again in unbind. The submit view is both a field and a click source, so it is looked
 * up once, cast to TextView, and kept in viewTvSubmit for unbind to detach.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class OneWordIntroduceActivity_ViewBinding<T extends OneWordIntroduceActivity> implements Unbinder {
  protected T target;

  private View viewTvSubmit;

  @UiThread
  public OneWordIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so a missing or wrongly typed view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mEtIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'mEtIntroduce'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call; target is cleared before the fields, so the next call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmit = null;
    target.mEtIntroduce = null;
    target.mRecyclerView = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
