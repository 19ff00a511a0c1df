/*
 * Connects an EditInfoActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields, and it gives twelve of them a debounced click listener that calls
 * the activity's single onViewClicked. unbind nulls every field, detaches every listener, and may
 * run only once. The activity's onViewClicked must therefore switch on the clicked view's id to
 * tell the twelve sources apart.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each clickable view is also kept in its own field here, so unbind can remove the listener even
   * after the activity's fields are nulled.
   */
  private View labelView;

  private View locationView;

  private View birthdayView;

  private View heightView;

  private View nextView;

  private View yesWorkView;

  private View noWorkView;

  private View schoolView;

  private View majorView;

  private View sexView;

  private View phoneView;

  private View degreeView;

  /**
   * Runs on the main thread. An id missing from source, or a view of the wrong class, makes the
   * lookup throw IllegalStateException with the quoted field text in its message, so a layout
   * change must keep every id used below.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up untyped first, then cast into its field and kept, and only
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'mTvLabel' and method 'onViewClicked'");
    target.mTvLabel = Utils.castView(view, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    labelView = view;
    // The listener captures target, so the activity stays reachable from the view until unbind
    // clears it; DebouncingOnClickListener drops clicks until a posted re-enable step runs, so a
    // quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.mEtNikename = Utils.findRequiredViewAsType(source, R.id.et_nikename, "field 'mEtNikename'", EditText.class);
    // tv_phone is only displayed; taps on the phone row arrive through ll_phone further down.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_location, "field 'mEtLocation' and method 'onViewClicked'");
    target.mEtLocation = Utils.castView(view, R.id.et_location, "field 'mEtLocation'", EditText.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'mEtBirthday' and method 'onViewClicked'");
    target.mEtBirthday = Utils.castView(view, R.id.et_birthday, "field 'mEtBirthday'", EditText.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_height, "field 'mEtHeight' and method 'onViewClicked'");
    target.mEtHeight = Utils.castView(view, R.id.et_height, "field 'mEtHeight'", EditText.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_Introduction, "field 'mEtIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    // Both radio buttons send their clicks to the same onViewClicked, which must tell yes from no
    // by id.
    view = Utils.findRequiredView(source, R.id.rb_yes_work, "field 'mRbYesWork' and method 'onViewClicked'");
    target.mRbYesWork = Utils.castView(view, R.id.rb_yes_work, "field 'mRbYesWork'", RadioButton.class);
    yesWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no_work, "field 'mRbNoWork' and method 'onViewClicked'");
    target.mRbNoWork = Utils.castView(view, R.id.rb_no_work, "field 'mRbNoWork'", RadioButton.class);
    noWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
    target.mLlHasWork = Utils.findRequiredViewAsType(source, R.id.ll_has_work, "field 'mLlHasWork'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNoWork = Utils.findRequiredViewAsType(source, R.id.ll_no_work, "field 'mLlNoWork'", LinearLayout.class);
    target.mEtMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'mEtMajor'", EditText.class);
    // et_school and et_major are bound without listeners; taps reach the activity through the
    // ll_school and ll_major rows.
    view = Utils.findRequiredView(source, R.id.ll_school, "field 'mLlSchool' and method 'onViewClicked'");
    target.mLlSchool = Utils.castView(view, R.id.ll_school, "field 'mLlSchool'", LinearLayout.class);
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEtSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_major, "field 'mLlMajor' and method 'onViewClicked'");
    target.mLlMajor = Utils.castView(view, R.id.ll_major, "field 'mLlMajor'", LinearLayout.class);
    majorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'onViewClicked'");
    target.mLlSex = Utils.castView(view, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_degree is the twelfth and last clickable view; each new clickable view needs a field
    // above and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.et_degree, "field 'mEtDegree' and method 'onViewClicked'");
    target.mEtDegree = Utils.castView(view, R.id.et_degree, "field 'mEtDegree'", EditText.class);
    degreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the field into a local first, so the null check and the clearing below work on one
    // reference.
    T target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all twenty-three view fields keeps the activity from holding views after its layout
    // is gone.
    target.mTvLabel = null;
    target.mEtNikename = null;
    target.mTvPhone = null;
    target.mEtLocation = null;
    target.mTvSex = null;
    target.mEtBirthday = null;
    target.mEtHeight = null;
    target.mEtIntroduction = null;
    target.mTvNext = null;
    target.mEtCompany = null;
    target.mRbYesWork = null;
    target.mRbNoWork = null;
    target.mEtJob = null;
    target.mLlHasWork = null;
    target.mRecyclerView = null;
    target.mLlNoWork = null;
    target.mEtMajor = null;
    target.mLlSchool = null;
    target.mEtSchool = null;
    target.mLlMajor = null;
    target.mLlSex = null;
    target.mLlPhone = null;
    target.mEtDegree = null;

    // Each listener captures the activity, so it is detached from its view before the kept
    // reference is dropped.
    labelView.setOnClickListener(null);
    labelView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    yesWorkView.setOnClickListener(null);
    yesWorkView = null;
    noWorkView.setOnClickListener(null);
    noWorkView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    majorView.setOnClickListener(null);
    majorView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    degreeView.setOnClickListener(null);
    degreeView = null;

    // Cleared last; from here on any unbind call fails the check above.
    this.target = null;
  }
}
