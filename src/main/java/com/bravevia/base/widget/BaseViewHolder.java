/*
 * Base RecyclerView holder that keeps the bound item and forwards taps and long presses, with the
 * adapter position, to one listener. Subclasses look up their views in initView, which the
 * constructor runs before any binding. They redraw in updateView, which each bindData call runs
 * after storing the item and any payloads.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravevia.base.framework.BaseActivity;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    protected T data;
    protected List<Object> payloads;
    protected OnItemActionListener actionListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Runs inside the superclass constructor, so subclass field initializers run afterwards
        // and overwrite anything initView stored in those fields.
        initView();
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setOnActionListener(OnItemActionListener listener) {
        actionListener = listener;
    }

    protected abstract void initView();

    public void bindData(T t) {
        this.data = t;
        updateView();
    }

    public void bindData(T t, List<Object> payloads) {
        this.data = t;
        this.payloads = payloads;
        updateView();
    }

    public abstract void updateView();

    protected void setProgressVisible(boolean visible) {
        // Casts the item view's context, so the holder must live in a BaseActivity; any other
        // context throws ClassCastException rather than reaching the null check.
        BaseActivity activity = (BaseActivity) getContext();
        if (activity != null) {
            activity.setProgressVisible(visible);
        }
    }

    public T getData() {
        return data;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public void onClick(View v) {
        if (actionListener != null) {
            actionListener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (actionListener != null) {
            actionListener.onItemLongClick(getAdapterPosition());
            // The long press is consumed only when a listener exists; otherwise false lets the
            // system handle it.
            return true;
        }
        return false;
    }

    public interface OnItemActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
