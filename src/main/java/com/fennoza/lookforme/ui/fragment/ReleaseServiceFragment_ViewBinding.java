/*
 * Binds the views of the ReleaseServiceFragment layout to the target's fields and connects two
 * clickable views to its onViewClicked method. The constructor looks up each required view in the
 * source tree and casts it to the field's type. It keeps the two clickable views so that unbind
 * can detach their listeners later. unbind clears the target reference first, then every bound
 * field and both listeners, so a second call throws IllegalStateException instead of running
 * again.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ReleaseServiceFragment_ViewBinding<T extends ReleaseServiceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener; target.mIvVideoPic refers to the same
   * view.
   */
  private View ivVideoPicView;

  private View tvAddServiceView;

  @UiThread
  public ReleaseServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_video_pic, "field 'mIvVideoPic' and method 'onViewClicked'");
    target.mIvVideoPic = Utils.castView(view, R.id.iv_video_pic, "field 'mIvVideoPic'", ImageView.class);
    ivVideoPicView = view;
    // Both clickable views forward to the same onViewClicked, and the target tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mIvVideoPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_service, "field 'mTvAddService' and method 'onViewClicked'");
    target.mTvAddService = Utils.castView(view, R.id.tv_add_service, "field 'mTvAddService'", TextView.class);
    tvAddServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewMyService = Utils.findRequiredViewAsType(source, R.id.recycler_view_my_service, "field 'mRecyclerViewMyService'", RecyclerView.class);
    target.mLlMyService = Utils.findRequiredViewAsType(source, R.id.ll_my_service, "field 'mLlMyService'", LinearLayout.class);
    target.mLlServiceType = Utils.findRequiredViewAsType(source, R.id.ll_service_type, "field 'mLlServiceType'", LinearLayout.class);
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any field is cleared, so
    // calling unbind twice fails at the null check instead of clearing fields twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvVideoPic = null;
    target.mIvVideoPlay = null;
    target.mTvAddService = null;
    target.mRecyclerViewMyService = null;
    target.mLlMyService = null;
    target.mLlServiceType = null;
    target.mFlVideo = null;

    // The listener is removed from the kept view because nulling target.mIvVideoPic alone would
    // leave the listener attached to the view, still holding the target.
    ivVideoPicView.setOnClickListener(null);
    ivVideoPicView = null;
    tvAddServiceView.setOnClickListener(null);
    tvAddServiceView = null;
  }
}
