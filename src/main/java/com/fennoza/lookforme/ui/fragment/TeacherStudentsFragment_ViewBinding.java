/*
 * Binds the views of the TeacherStudentsFragment layout to the target's @BindView fields and
 * connects four clickable views to its onViewClicked method. The constructor looks up each
 * required view by id and casts it to its field's type, in layout order rather than field order.
 * It keeps the four clickable views so that unbind can detach their listeners. unbind nulls the
 * target reference before clearing all thirteen fields and the four listeners, so a second call
 * throws IllegalStateException.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennoza.lookforme.R;

public class TeacherStudentsFragment_ViewBinding<T extends TeacherStudentsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove its click listener; it is the same view as
   * target.mIvBackToMineStudents.
   */
  private View ivBackToMineStudentsView;

  private View rlToCommonView;

  private View tvToGetStudentsView;

  private View tvZhuanfaView;

  @UiThread
  public TeacherStudentsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_to_mine_students, "field 'mIvBackToMineStudents' and method 'onViewClicked'");
    target.mIvBackToMineStudents = Utils.castView(view, R.id.iv_back_to_mine_students, "field 'mIvBackToMineStudents'", ImageView.class);
    ivBackToMineStudentsView = view;
    // All four clickable views forward to the same onViewClicked, where the switch on view id
    // picks the action, so a new clickable id needs a case there as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_get_students, "field 'mTvToGetStudents' and method 'onViewClicked'");
    target.mTvToGetStudents = Utils.castView(view, R.id.tv_to_get_students, "field 'mTvToGetStudents'", TextView.class);
    tvToGetStudentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewTeacher = Utils.findRequiredViewAsType(source, R.id.recycler_view_teacher, "field 'mRecyclerViewTeacher'", RecyclerView.class);
    target.mLlCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'mLlCommon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_to_common, "field 'mRlToCommon' and method 'onViewClicked'");
    target.mRlToCommon = Utils.castView(view, R.id.rl_to_common, "field 'mRlToCommon'", RelativeLayout.class);
    rlToCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewMine = Utils.findRequiredViewAsType(source, R.id.recycler_view_mine, "field 'mRecyclerViewMine'", RecyclerView.class);
    target.mLlMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'mLlMine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuanfa, "field 'mTvZhuanfa' and method 'onViewClicked'");
    target.mTvZhuanfa = Utils.castView(view, R.id.tv_zhuanfa, "field 'mTvZhuanfa'", TextView.class);
    tvZhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is bound before the fragment's setupViews registers its refresh and
    // load-more listeners on it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
    target.mLlCommonTop = Utils.findRequiredViewAsType(source, R.id.ll_common_top, "field 'mLlCommonTop'", LinearLayout.class);
    target.mRlMineBottom = Utils.findRequiredViewAsType(source, R.id.rl_mine_bottom, "field 'mRlMineBottom'", RelativeLayout.class);
    target.mRvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'mRvReward'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes this binding single-use; the fragment must not call unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackToMineStudents = null;
    target.mTvToGetStudents = null;
    target.mRecyclerViewTeacher = null;
    target.mLlCommon = null;
    target.mRlToCommon = null;
    target.mRecyclerViewMine = null;
    target.mLlMine = null;
    target.mTvZhuanfa = null;
    target.mRefreshLayout = null;
    target.mViewEmpty = null;
    target.mLlCommonTop = null;
    target.mRlMineBottom = null;
    target.mRvReward = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // anonymous listeners that reference the target.
    ivBackToMineStudentsView.setOnClickListener(null);
    ivBackToMineStudentsView = null;
    tvToGetStudentsView.setOnClickListener(null);
    tvToGetStudentsView = null;
    rlToCommonView.setOnClickListener(null);
    rlToCommonView = null;
    tvZhuanfaView.setOnClickListener(null);
    tvZhuanfaView = null;
  }
}
