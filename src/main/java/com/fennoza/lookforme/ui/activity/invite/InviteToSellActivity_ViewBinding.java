/*
 * Connects the invite-to-sell layout to the activity. Each required view is looked up by id, cast
 * to the field's declared type and stored in the matching field. A view missing from the layout
 * makes the lookup throw, with the field name in the message. The constructor runs with the
 * inflated layout as source, and unbind() later reverses every field assignment and listener.
 */
package com.fennoza.lookforme.ui.activity.invite;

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

/**
 * Binds nine views to the activity, and two of them also forward clicks to onViewClicked. unbind()
 * reverses all of it and may run only once.
 */
public class InviteToSellActivity_ViewBinding<T extends InviteToSellActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which uses null to mark the bindings as
   * cleared.
   */
  protected T target;

  /**
   * The click views are kept so that unbind() can remove their listeners, which capture target.
   */
  private View goIncomeRankView;

  private View toSellTimeView;

  @UiThread
  public InviteToSellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Uses findRequiredView and castView rather than findRequiredViewAsType, because the plain
    // View is also needed to attach the listener and keep it for unbind().
    view = Utils.findRequiredView(source, R.id.tv_go_income_rank, "field 'mTvGoIncomeRank' and method 'onViewClicked'");
    target.mTvGoIncomeRank = Utils.castView(view, R.id.tv_go_income_rank, "field 'mTvGoIncomeRank'", TextView.class);
    goIncomeRankView = view;
    // The listener captures target, which is final in the constructor, and passes on the clicked
    // view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRedBagDescribe = Utils.findRequiredViewAsType(source, R.id.tv_red_bag_describe, "field 'mTvRedBagDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_sell_time, "field 'mTvToSellTime' and method 'onViewClicked'");
    target.mTvToSellTime = Utils.castView(view, R.id.tv_to_sell_time, "field 'mTvToSellTime'", TextView.class);
    toSellTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call reaches the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvGoIncomeRank = null;
    target.mTvRedBagDescribe = null;
    target.mTvToSellTime = null;
    target.mIvHeaderRecently = null;
    target.mTvNameRecently = null;
    target.mTvContentRecently = null;
    target.mTvSellPeopleCount = null;
    target.mTvMostAmount = null;

    // Runs after the fields are cleared. Detaching both listeners means the two views no longer
    // reach the activity through the anonymous classes that captured target.
    goIncomeRankView.setOnClickListener(null);
    goIncomeRankView = null;
    toSellTimeView.setOnClickListener(null);
    toSellTimeView = null;
  }
}
