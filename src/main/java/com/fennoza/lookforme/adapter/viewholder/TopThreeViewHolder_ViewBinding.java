/*
 * Looks up each of the five views of a TopThreeViewHolder by id in the source view, casts it to
 * its widget type and stores it on the holder; unbind clears those references again. The
 * constructor fills the fields, and unbind may then succeed once only, because it nulls target and
 * a second call throws.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class TopThreeViewHolder_ViewBinding<T extends TopThreeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopThreeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout mismatch fails here at bind time.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStudentsCount = Utils.findRequiredViewAsType(source, R.id.tv_students_count, "field 'mTvStudentsCount'", TextView.class);
    target.mRlGoLook = Utils.findRequiredViewAsType(source, R.id.rl_go_look, "field 'mRlGoLook'", RelativeLayout.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvStudentsCount = null;
    target.mRlGoLook = null;
    target.mTvNumber = null;

    // Nulling target marks this binding as cleared for the check above.
    this.target = null;
  }
}
