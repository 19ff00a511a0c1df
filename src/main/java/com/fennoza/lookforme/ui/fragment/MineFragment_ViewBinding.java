/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id, casts it
 * to the field's declared type and stores it in the fragment. For the ten clickable rows it also
 * attaches a listener that forwards the tap to onViewClicked, and keeps the view in a field of
 * this class. unbind reverses this: it nulls the fragment's fields, detaches those ten listeners
 * and drops the target, after which a second unbind call throws IllegalStateException.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The bound fragment; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * References to the ten clickable views, kept only so unbind can still detach their listeners
   * after the fragment's own fields are nulled.
   */
  private View viewIvEdit;

  private View viewRlMineDate;

  private View viewLlNotice;

  private View viewRlHomePage;

  private View viewRlVideo;

  private View viewRlLookForPeople;

  private View viewRlLookForMe;

  private View viewRlMoneyBag;

  private View viewRlSetting;

  private View viewLlMerchant;

  /**
   * Runs on the UI thread with the inflated root as source. Each lookup throws
   * IllegalStateException, with the quoted field text in its message, when the id is missing from
   * the layout. A cast to the wrong view type also fails here, so layout mismatches surface at
   * bind time rather than as later null or cast errors in the fragment.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field, saved in this
    // class and given a click listener.
    View view;
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'mTvNikename'", TextView.class);
    target.mTvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'mTvAlert'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onViewClicked'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    viewIvEdit = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while a previous one is
    // still being handled. It then calls doClick, which hands the view to the shared switch in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'mRlEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_date, "field 'mRlMineDate' and method 'onViewClicked'");
    target.mRlMineDate = Utils.castView(view, R.id.rl_mine_date, "field 'mRlMineDate'", RelativeLayout.class);
    viewRlMineDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
    target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    viewLlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvHomePage = Utils.findRequiredViewAsType(source, R.id.iv_home_page, "field 'mIvHomePage'", ImageView.class);
    target.mTvMainPage = Utils.findRequiredViewAsType(source, R.id.tv_main_page, "field 'mTvMainPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_page, "field 'mRlHomePage' and method 'onViewClicked'");
    target.mRlHomePage = Utils.castView(view, R.id.rl_home_page, "field 'mRlHomePage'", RelativeLayout.class);
    viewRlHomePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMoneyBag = Utils.findRequiredViewAsType(source, R.id.iv_money_bag, "field 'mIvMoneyBag'", ImageView.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'mTvVideoStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'mRlVideo' and method 'onViewClicked'");
    target.mRlVideo = Utils.castView(view, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLookForPeople = Utils.findRequiredViewAsType(source, R.id.tv_look_for_people, "field 'mTvLookForPeople'", TextView.class);
    // This image is bound alongside the look-for-people row but gets no click listener and no
    // saved reference.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_look_for_people, "field 'mRlLookForPeople' and method 'onViewClicked'");
    target.mRlLookForPeople = Utils.castView(view, R.id.rl_look_for_people, "field 'mRlLookForPeople'", RelativeLayout.class);
    viewRlLookForPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLookForMe = Utils.findRequiredViewAsType(source, R.id.tv_look_for_me, "field 'mTvLookForMe'", TextView.class);
    target.mTvFindMeCount = Utils.findRequiredViewAsType(source, R.id.tv_find_me_count, "field 'mTvFindMeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_look_for_me, "field 'mRlLookForMe' and method 'onViewClicked'");
    target.mRlLookForMe = Utils.castView(view, R.id.rl_look_for_me, "field 'mRlLookForMe'", RelativeLayout.class);
    viewRlLookForMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'mTvMoneyTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money_bag, "field 'mRlMoneyBag' and method 'onViewClicked'");
    target.mRlMoneyBag = Utils.castView(view, R.id.rl_money_bag, "field 'mRlMoneyBag'", RelativeLayout.class);
    viewRlMoneyBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onViewClicked'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'mTvMerchant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_merchant, "field 'mLlMerchant' and method 'onViewClicked'");
    target.mLlMerchant = Utils.castView(view, R.id.ll_merchant, "field 'mLlMerchant'", LinearLayout.class);
    viewLlMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment stop holding its views once they are destroyed.
    target.mIvHeader = null;
    target.mTvNikename = null;
    target.mTvAlert = null;
    target.mTvStatus = null;
    target.mTvEdit = null;
    target.mIvEdit = null;
    target.mRlEdit = null;
    target.mRlMineDate = null;
    target.mTvNotice = null;
    target.mLlNotice = null;
    target.mIvHomePage = null;
    target.mTvMainPage = null;
    target.mRlHomePage = null;
    target.mIvMoneyBag = null;
    target.mTvVideoTitle = null;
    target.mTvVideoStatus = null;
    target.mRlVideo = null;
    target.mTvLookForPeople = null;
    target.mImageView = null;
    target.mRlLookForPeople = null;
    target.mTvLookForMe = null;
    target.mTvFindMeCount = null;
    target.mRlLookForMe = null;
    target.mTvMoneyTitle = null;
    target.mTvMoney = null;
    target.mRlMoneyBag = null;
    target.mTvSetting = null;
    target.mRlSetting = null;
    target.mTvMerchant = null;
    target.mLlMerchant = null;

    // Listeners are removed because each anonymous listener captures target, so the views would
    // otherwise keep the fragment reachable.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewRlMineDate.setOnClickListener(null);
    viewRlMineDate = null;
    viewLlNotice.setOnClickListener(null);
    viewLlNotice = null;
    viewRlHomePage.setOnClickListener(null);
    viewRlHomePage = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewRlLookForPeople.setOnClickListener(null);
    viewRlLookForPeople = null;
    viewRlLookForMe.setOnClickListener(null);
    viewRlLookForMe = null;
    viewRlMoneyBag.setOnClickListener(null);
    viewRlMoneyBag = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewLlMerchant.setOnClickListener(null);
    viewLlMerchant = null;

    // Cleared last, marking this binding as unbound for the check at the top of unbind.
    this.target = null;
  }
}
