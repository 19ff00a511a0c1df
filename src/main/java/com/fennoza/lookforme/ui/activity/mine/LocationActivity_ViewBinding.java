/*
 * Binds LocationActivity's map view and list from the layout into the activity's fields. unbind
 * nulls both fields and the target, so a second call throws.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fennoza.lookforme.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T mTarget;

  @UiThread
  public LocationActivity_ViewBinding(T target, View source) {
    this.mTarget = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_location, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mRecyclerView = null;

    this.mTarget = null;
  }
}
