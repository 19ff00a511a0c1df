/*
 * Looks up each of the eight views a TraceListViewHolder needs by id in the source view, casts it
 * to its widget type and stores it on the holder; unbind sets them back to null. Creating the
 * binding fills the fields, and unbind may then succeed once only, because it nulls target and a
 * second call throws.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class TraceListViewHolder_ViewBinding<T extends TraceListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TraceListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the quoted field name, so a layout that
    // lacks any of these eight views fails as soon as the holder is bound.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'mTvNikename'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // recycler_view must be a RecyclerView, because updateView gives it a layout manager and an
    // adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeader = null;
    target.mTvNikename = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mRecyclerView = null;
    target.mTvDelete = null;
    target.mTvLocation = null;
    target.mTvStatus = null;

    // Dropping the holder reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
