/*
 * Binds InvitationRuleActivity's single RecyclerView field from the source view. unbind clears it
 * and throws if the binding was already cleared.
 */
package com.fennoza.lookforme.ui.activity.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class InvitationRuleActivity_ViewBinding<T extends InvitationRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvitationRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view or it is not a RecyclerView.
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
