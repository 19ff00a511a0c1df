/*
 * Binds FindPeopleSubclassFragment to its layout by looking up the required map_view as a MapView,
 * which throws if the id is missing or has another type. unbind nulls that field and the target,
 * and a second unbind throws IllegalStateException.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fennoza.lookforme.R;

public class FindPeopleSubclassFragment_ViewBinding<T extends FindPeopleSubclassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindPeopleSubclassFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    this.target = null;
  }
}
