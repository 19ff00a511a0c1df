/*
 * Connects RedEnvelopeActivity's mContainer field to the container FrameLayout under source,
 * failing at bind time if that id is missing, and undoes the link in unbind.
 */
package com.fennoza.lookforme.ui.activity.redenvelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class RedEnvelopeActivity_ViewBinding<T extends RedEnvelopeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
