/*
 * Binds a TimeSellFragment's views from a layout root: the constructor looks up each required view
 * by id, stores it in the matching fragment field, and sends clicks on the income-rank and
 * sell-time text views to the fragment's single onViewClicked. unbind reverses this by nulling
 * every bound field, detaching both click listeners and clearing target. Because target is
 * cleared, unbind can run only once per binding, and the fragment's fields are usable only between
 * the constructor and unbind.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class TimeSellFragment_ViewBinding<T extends TimeSellFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable view is kept here, and in viewToSellTime, so unbind can remove the listener from
   * the same instance it was set on.
   */
  private View viewGoIncomeRank;

  private View viewToSellTime;

  @UiThread
  public TimeSellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup fail, and the quoted description
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_income_rank, "field 'mTvGoIncomeRank' and method 'onViewClicked'");
    target.mTvGoIncomeRank = Utils.castView(view, R.id.tv_go_income_rank, "field 'mTvGoIncomeRank'", TextView.class);
    viewGoIncomeRank = view;
    // Both clickable views forward to the same onViewClicked, so the fragment must tell them apart
    // by the passed view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRedBagDescribe = Utils.findRequiredViewAsType(source, R.id.tv_red_bag_describe, "field 'mTvRedBagDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_sell_time, "field 'mTvToSellTime' and method 'onViewClicked'");
    target.mTvToSellTime = Utils.castView(view, R.id.tv_to_sell_time, "field 'mTvToSellTime'", TextView.class);
    viewToSellTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvHeaderRecently = Utils.findRequiredViewAsType(source, R.id.iv_header_recently, "field 'mIvHeaderRecently'", ImageView.class);
    target.mTvNameRecently = Utils.findRequiredViewAsType(source, R.id.tv_name_recently, "field 'mTvNameRecently'", TextView.class);
    target.mTvContentRecently = Utils.findRequiredViewAsType(source, R.id.tv_content_recently, "field 'mTvContentRecently'", TextView.class);
    target.mTvSellPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_people_count, "field 'mTvSellPeopleCount'", TextView.class);
    target.mTvMostAmount = Utils.findRequiredViewAsType(source, R.id.tv_most_amount, "field 'mTvMostAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvGoIncomeRank = null;
    target.mTvRedBagDescribe = null;
    target.mTvToSellTime = null;
    target.mIvHeaderRecently = null;
    target.mTvNameRecently = null;
    target.mTvContentRecently = null;
    target.mTvSellPeopleCount = null;
    target.mTvMostAmount = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer reference the fragment.
    viewGoIncomeRank.setOnClickListener(null);
    viewGoIncomeRank = null;
    viewToSellTime.setOnClickListener(null);
    viewToSellTime = null;

    this.target = null;
  }
}
