/*
 * ButterKnife binding for NearbyActivity: it assigns two labels, two clickable frames, the
 * recycler view, the refresh layout and the empty view to the activity's fields, and gives both
 * frames debounced click listeners. The frame views are kept in private fields so unbind can
 * detach those listeners after nulling the activity's fields.
 */
package com.fennoza.lookforme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennoza.lookforme.R;

public class NearbyActivity_ViewBinding<T extends NearbyActivity> implements Unbinder {
  protected T target;

  private View fl01View;

  private View fl02View;

  @UiThread
  public NearbyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'mTv01'", TextView.class);
    View view;
    // The view is fetched once and then cast, because the same object is both stored in the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.fl_01, "field 'mFl01' and method 'onViewClicked'");
    target.mFl01 = Utils.castView(view, R.id.fl_01, "field 'mFl01'", FrameLayout.class);
    fl01View = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, and
    // that flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both frames call the same onViewClicked with the clicked FrameLayout, so the handler has
        // to tell them apart by that view.
        target.onViewClicked((FrameLayout) v);
      }
    });
    target.mTv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'mTv02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_02, "field 'mFl02' and method 'onViewClicked'");
    target.mFl02 = Utils.castView(view, R.id.fl_02, "field 'mFl02'", FrameLayout.class);
    fl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked((FrameLayout) v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv01 = null;
    target.mFl01 = null;
    target.mTv02 = null;
    target.mFl02 = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mViewEmpty = null;

    // Clearing the listeners stops the frames from holding the target through the anonymous
    // listeners.
    fl01View.setOnClickListener(null);
    fl01View = null;
    fl02View.setOnClickListener(null);
    fl02View = null;

    this.target = null;
  }
}
