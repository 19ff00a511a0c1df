/*
 * Connects a FindPeopleFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores it in the fragment's fields. It also attaches a click listener to
 * eleven of those views, and every listener forwards to the fragment's single onViewClicked
 * method. Each clickable view is kept in this object so that unbind can detach its listener.
 * Construct on the UI thread once the layout exists, then call unbind exactly once to null the
 * fragment's view fields and drop the listeners; a second unbind throws.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.bravevia.base.widget.NoThroughTextView;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.R;

/**
 * The type parameter lets any subclass of FindPeopleFragment be bound, with its view fields and
 * onViewClicked reached through T.
 */
public class FindPeopleFragment_ViewBinding<T extends FindPeopleFragment> implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, which sets it to null
   * and uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the ten View fields below keep each view that received a click listener, so
   * unbind can remove it again; tv_more_type is kept here even though the fragment has no field
   * for it.
   */
  private View customContent1View;

  private View customContent2View;

  private View option1View;

  private View option2View;

  private View noSexView;

  private View manView;

  private View womanView;

  private View submitView;

  private View type1View;

  private View type2View;

  private View moreTypeView;

  /**
   * Call on the UI thread with source as the root of the inflated layout. Any id missing from it
   * makes the Utils lookups throw IllegalStateException, with the description string naming the
   * field, so a layout change that drops or renames an id fails here at bind time rather than
   * later with a null view.
   */
  @UiThread
  public FindPeopleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view, so a layout element of the wrong
    // class, for example a plain TextView where XTabLayout is expected, also fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", NoThroughTextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvCustom1 = Utils.findRequiredViewAsType(source, R.id.tv_custom_1, "field 'mTvCustom1'", NoThroughTextView.class);
    // A scratch variable reused for each view that needs both a field and a listener: the view is
    // found once, cast for the field, saved for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_custom_content_1, "field 'mTvCustomContent1' and method 'onViewClicked'");
    target.mTvCustomContent1 = Utils.castView(view, R.id.tv_custom_content_1, "field 'mTvCustomContent1'", TextView.class);
    customContent1View = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
    // debounced view, until a reset it posts to the view's message queue has run, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so the fragment has to tell the eleven sources apart from v.
        target.onViewClicked(v);
      }
    });
    target.mLlCustom1 = Utils.findRequiredViewAsType(source, R.id.ll_custom_1, "field 'mLlCustom1'", LinearLayout.class);
    target.mTvCustom2 = Utils.findRequiredViewAsType(source, R.id.tv_custom_2, "field 'mTvCustom2'", NoThroughTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_custom_content_2, "field 'mTvCustomContent2' and method 'onViewClicked'");
    target.mTvCustomContent2 = Utils.castView(view, R.id.tv_custom_content_2, "field 'mTvCustomContent2'", TextView.class);
    customContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlCustom2 = Utils.findRequiredViewAsType(source, R.id.ll_custom_2, "field 'mLlCustom2'", LinearLayout.class);
    target.mTvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option_1, "field 'mTvOption1'", NoThroughTextView.class);
    // The radio buttons get click listeners, not checked-change listeners, so onViewClicked sees
    // user taps but not programmatic setChecked calls.
    view = Utils.findRequiredView(source, R.id.rb_option_1, "field 'mRbOption1' and method 'onViewClicked'");
    target.mRbOption1 = Utils.castView(view, R.id.rb_option_1, "field 'mRbOption1'", RadioButton.class);
    option1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_option_2, "field 'mRbOption2' and method 'onViewClicked'");
    target.mRbOption2 = Utils.castView(view, R.id.rb_option_2, "field 'mRbOption2'", RadioButton.class);
    option2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlOption1 = Utils.findRequiredViewAsType(source, R.id.ll_option_1, "field 'mLlOption1'", LinearLayout.class);
    // The three sex choices follow the same pattern, and each one passes its own view to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.rb_no_sex, "field 'mRbNoSex' and method 'onViewClicked'");
    target.mRbNoSex = Utils.castView(view, R.id.rb_no_sex, "field 'mRbNoSex'", RadioButton.class);
    noSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_man, "field 'mRbMan' and method 'onViewClicked'");
    target.mRbMan = Utils.castView(view, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_woman, "field 'mRbWoman' and method 'onViewClicked'");
    target.mRbWoman = Utils.castView(view, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'mTvType1'", TextView.class);
    // The type entries are clickable as whole FrameLayouts, while tv_type_1 and tv_type_2 are
    // bound only as fields, without listeners.
    view = Utils.findRequiredView(source, R.id.fl_type_1, "field 'mFlType1' and method 'onViewClicked'");
    target.mFlType1 = Utils.castView(view, R.id.fl_type_1, "field 'mFlType1'", FrameLayout.class);
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type_2, "field 'mTvType2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_type_2, "field 'mFlType2' and method 'onViewClicked'");
    target.mFlType2 = Utils.castView(view, R.id.fl_type_2, "field 'mFlType2'", FrameLayout.class);
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    // Looked up with findRequiredView alone: there is no cast and no fragment field, the
    // description mentions only the method, and the view is reachable afterwards only through
    // moreTypeView.
    view = Utils.findRequiredView(source, R.id.tv_more_type, "method 'onViewClicked'");
    moreTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching the views again, so each
    // binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the discarded view hierarchy be collected while the
    // fragment instance lives on, and makes any later use fail with a NullPointerException instead
    // of reaching stale views.
    target.mTabLayout = null;
    target.mLlTop = null;
    target.mMapView = null;
    target.mIvTitle = null;
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mTvCustom1 = null;
    target.mTvCustomContent1 = null;
    target.mLlCustom1 = null;
    target.mTvCustom2 = null;
    target.mTvCustomContent2 = null;
    target.mLlCustom2 = null;
    target.mTvOption1 = null;
    target.mRbOption1 = null;
    target.mRbOption2 = null;
    target.mLlOption1 = null;
    target.mRbNoSex = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mLlSex = null;
    target.mTvSubmit = null;
    target.mLinearLayout = null;
    target.mTvType1 = null;
    target.mFlType1 = null;
    target.mTvType2 = null;
    target.mFlType2 = null;
    target.mLlType = null;

    // Each listener holds the fragment, so it is removed from its view before the reference is
    // dropped; otherwise a view that outlives the binding would still call onViewClicked on the
    // fragment.
    customContent1View.setOnClickListener(null);
    customContent1View = null;
    customContent2View.setOnClickListener(null);
    customContent2View = null;
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
    noSexView.setOnClickListener(null);
    noSexView = null;
    manView.setOnClickListener(null);
    manView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    moreTypeView.setOnClickListener(null);
    moreTypeView = null;

    this.target = null;
  }
}
