/*
 * ButterKnife binding for TopTeamViewHolder: the constructor looks up four views by id in the
 * source view and assigns them to the holder's fields, and unbind sets those fields back to null.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class TopTeamViewHolder_ViewBinding<T extends TopTeamViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopTeamViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvLocation = null;
    target.mTvModel = null;

    this.target = null;
  }
}
