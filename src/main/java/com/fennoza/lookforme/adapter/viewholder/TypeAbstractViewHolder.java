/*
 * Base for RecyclerView holders that take typed data through bindData and report a click on the
 * whole item as its adapter position to an optional listener.
 */
package com.fennoza.lookforme.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TypeAbstractViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
  protected OnActionListener actionListener;

  public void setOnActionListener(OnActionListener actionListener) {
    this.actionListener = actionListener;
  }

  public TypeAbstractViewHolder(View itemView) {
    super(itemView);
    // initView runs during this constructor, before the subclass's field initializers and
    // constructor body, so it cannot rely on fields those set.
    initView();
    itemView.setOnClickListener(this);
  }

  protected abstract void initView();

  public abstract void bindData(T data);

  public Context getContext() {
    return itemView.getContext();
  }

  @Override
  public void onClick(View v) {
    // With no listener the click is ignored; the position is read when the click happens.
    if (actionListener != null) {
      actionListener.onAction(getAdapterPosition());
    }
  }

  public interface OnActionListener {
    void onAction(int pos);
  }
}
