/*
 * Connects RecordAudioActivity's four view fields to the views of its inflated layout, and later
 * clears them. The constructor looks each view up by id and casts it to the field's type, failing
 * with the quoted field description if a view is missing or of another type. unbind nulls the
 * fields and then the target, so a second call throws.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class RecordAudioActivity_ViewBinding<T extends RecordAudioActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordAudioActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvAudioRecord = Utils.findRequiredViewAsType(source, R.id.tv_audio_record, "field 'mTvAudioRecord'", TextView.class);
    target.mRlNoAudio = Utils.findRequiredViewAsType(source, R.id.rl_no_audio, "field 'mRlNoAudio'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mTvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'mTvRecordStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAudioRecord = null;
    target.mRlNoAudio = null;
    target.mRootView = null;
    target.mTvRecordStatus = null;

    this.target = null;
  }
}
