/*
 * Looks up iv_photo in a row view and stores it in the holder's mIvPhoto field; unbind clears that
 * field and drops the holder.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class PhotoChooseAdapter$BodyViewHolder_ViewBinding<T extends PhotoChooseAdapter.BodyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoChooseAdapter$BodyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if iv_photo is missing or is not an ImageView, and names the field in the message.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;

    this.target = null;
  }
}
