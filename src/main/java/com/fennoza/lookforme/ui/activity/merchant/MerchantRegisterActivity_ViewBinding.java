/*
 * Connects MerchantRegisterActivity's annotated view fields and its click handler to the views in
 * its layout, and unbind undoes both.
 */
package com.fennoza.lookforme.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class MerchantRegisterActivity_ViewBinding<T extends MerchantRegisterActivity> implements Unbinder {
  protected T target;

  private View tvNextView;

  @UiThread
  public MerchantRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    // Kept so unbind can detach the click listener.
    tvNextView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, then
    // passes the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtMerchantIntroduce = Utils.findRequiredViewAsType(source, R.id.et_merchant_introduce, "field 'mEtMerchantIntroduce'", EditText.class);
    target.mRecyclerViewMerchant = Utils.findRequiredViewAsType(source, R.id.recycler_view_merchant, "field 'mRecyclerViewMerchant'", RecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNext = null;
    target.mRecyclerView = null;
    target.mEtMerchantIntroduce = null;
    target.mRecyclerViewMerchant = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Clearing target marks these bindings as released.
    this.target = null;
  }
}
