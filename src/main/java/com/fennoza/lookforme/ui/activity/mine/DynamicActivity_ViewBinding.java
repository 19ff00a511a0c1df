/*
 * Connects DynamicActivity's layout to the activity. The constructor looks up each view by id,
 * stores it in the activity's package-visible fields, and routes clicks on view_empty and btn_add
 * to onViewClicked through debouncing listeners. unbind reverses every assignment, and it can
 * succeed only once.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennoza.lookforme.R;

public class DynamicActivity_ViewBinding<T extends DynamicActivity> implements Unbinder {
  protected T mTarget;

  /**
   * The clicked views are kept here so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewEmpty;

  private View viewBtnAdd;

  @UiThread
  public DynamicActivity_ViewBinding(final T target, View source) {
    this.mTarget = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // A required lookup fails with the given description if the layout lacks the id. view_empty is
    // both stored in a field and used as a click target.
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty' and method 'onViewClicked'");
    target.mViewEmpty = Utils.castView(view, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.mTarget;
    // A null mTarget means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mViewEmpty = null;
    target.mBtnAdd = null;

    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    this.mTarget = null;
  }
}
