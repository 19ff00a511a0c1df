/*
 * A RecyclerView adapter over a list of items, with an optional header row at position 0 and an
 * optional footer row after the last item. With a header, adapter positions are list indexes plus
 * one. getItem, setItem and updateItem take adapter positions, while insertItem and removeItemAt
 * take list indexes and shift only the notification. Each bind stores the adapter position as the
 * item view's tag, passes the item to the holder and makes the adapter the holder's action
 * listener, so holder clicks reach the listeners set here. Subclasses create the holders and fill
 * them in bindItemView. Most list mutators synchronize on lock.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文 件 名:  {@link RecyclerArrayAdapter}
 */
public abstract class RecyclerArrayAdapter<T1 extends BaseViewHolder, T2> extends RecyclerView.Adapter
        implements BaseViewHolder.OnItemActionListener {
    /**
     * View types are TYPE_HEADER -1, TYPE_FOOTER -2 and TYPE_ERROR -3; getItemViewType in this
     * class returns only the first two and TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = TYPE_HEADER - 1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ERROR = TYPE_FOOTER - 1;
    protected Context context;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.Adapter adapter, int position);
    }

    /**
     * Held by addItem, addItems, clearItems, removeItem and insertItem around their list changes;
     * the notify calls run outside it.
     */
    protected final Object lock = new Object();
    private OnItemClickListener itemClickListener = null;
    private OnItemLongClickListener itemLongClickListener = null;

    protected List<T2> items = new ArrayList<>();
    protected boolean hasHeader = false;
    protected boolean hasFooter = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: every holder created by the subclass must be a T1.
        bindHolder((T1) holder, position);
    }

    /**
     * Binds through bindHolderWithPayloads, which passes the payload list on to bindItemView
     * unchanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        //payloads不为空表示不是全量刷新，那么此处调用自定义的刷新的方法
        bindHolderWithPayloads((T1) holder, position, payloads);
    }

    /**
     * Returns the live list, so changes made through it need a matching notify call from the
     * caller.
     */
    public List<T2> getAllData() {
        return items;
    }

    /**
     * Matches with the stored item's equals and returns a list index, not an adapter position, or
     * -1 when absent.
     */
    public int indexOfItem(T2 item) {
        for (int i = 0; i < items.size(); i++) {
            T2 o = items.get(i);
            if (o.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    public RecyclerArrayAdapter(Context context, boolean hasHeader, boolean hasFooter) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    public RecyclerArrayAdapter(Context context) {
        this(context, false, false);
    }

    public View inflateItemView(@LayoutRes int resId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(resId, parent, false);
    }

    /**
     * Maps an adapter position to a list index; the header row (index -1) and the footer row
     * (index equal to the size) fall outside the range and return null, so those rows bind with a
     * null item.
     */
    public T2 getItem(int position) {
        if (hasHeader) {
            if (position - 1 >= 0 && position - 1 < items.size())
                return items.get(position - 1);
        } else {
            if (position >= 0 && position < items.size())
                return items.get(position);
        }
        return null;
    }

    /**
     * Takes an adapter position and sends no notification.
     */
    public void setItem(int position, T2 t) {
        if (hasHeader) {
            items.set(position - 1, t);
            return;
        }
        items.set(position, t);
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with both header and footer gives 5 rows.
        int itemCount = 0;
        if (hasHeader) {
            itemCount++;
        }
        if (hasFooter) {
            itemCount++;
        }
        itemCount += items.size();
        return itemCount;
    }

    public int getDataCount() {
        return items.size();
    }

    public T2 getLastItem() {
        if (items.size() <= 0)
            return null;
        return items.get(items.size() - 1);
    }

    public void bindHolderWithPayloads(T1 holder, int position, List<Object> payloads) {
        holder.itemView.setTag(position);
        T2 item = getItem(position);
        holder.bindData(item);
        holder.setOnActionListener(this);
        bindItemView(holder, position, payloads);
    }

    public void bindHolder(T1 holder, int position) {
        // The tag holds the adapter position as of this bind.
        holder.itemView.setTag(position);
        T2 item = getItem(position);
        holder.bindData(item);
        holder.setOnActionListener(this);
        bindItemView(holder, position, null);
    }

    protected abstract void bindItemView(T1 holder, final int position, List<Object> payloads);

    public void reverseItems() {
        Collections.reverse(items);
        notifyDataSetChanged();
    }

    public void addItem(T2 item) {
        // The size before the add is the new item's list index.
        int index = items.size();
        synchronized (lock) {
            items.add(item);
        }
        notifyItemInserted(hasHeader ? index + 1 : index);
    }

    /**
     * Keeps a reference to the caller's list, so later mutations through this adapter change that
     * list.
     */
    public void setItems(List<T2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T2> items) {
        if (items == null)
            return;
        int index = this.items.size();
        synchronized (lock) {
            this.items.addAll(items);
        }
        // One insertion is notified per new element, e.g. 2 existing items plus 3 added with a
        // header notifies positions 3, 4 and 5.
        while (index < this.items.size()) {
            notifyItemInserted(hasHeader ? index + 1 : index);
            index++;
        }
    }

    public void clearItems() {
        synchronized (lock) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void removeItemAt(int index) {
        // index is a list index; with a header, the removal is reported at index + 1.
        if (index >= 0 && getItemCount() > 0) {
            items.remove(index);
            notifyItemRemoved(hasHeader ? index + 1 : index);
        }
    }

    public void removeItem(T2 item) {
        int index;
        synchronized (lock) {
            // Only the first equal item is removed; an absent item changes nothing and sends no
            // notification.
            index = items.indexOf(item);
            if (index < 0) return;
            items.remove(index);
        }
        if (hasHeader)
            index += 1;

        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    public void insertItem(T2 item, int index) {
        synchronized (lock) {
            items.add(index, item);
        }
        notifyItemInserted(hasHeader ? index + 1 : index);
    }

    /**
     * index is an adapter position, used as given for the change notification.
     */
    public void updateItem(T2 item, int index) {
        if (hasHeader) {
            items.set(index - 1, item);
        } else {
            items.set(index, item);
        }
        notifyItemChanged(index);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        this.itemLongClickListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 without a header does not match getHeaderPosition(), which is then -1, so it
        // falls through to TYPE_NORMAL.
        if (position == getHeaderPosition()) {
            if (hasHeader) {
                return TYPE_HEADER;
            }
        } else if (position == getFooterPosition()) {
            if (hasFooter) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }

    protected int getHeaderPosition() {
        return hasHeader ? 0 : -1;
    }

    /**
     * Example: 4 items with a header puts the footer at position 5, and without a header at
     * position 4.
     */
    protected int getFooterPosition() {
        if (!hasFooter)
            return -1;
        return hasHeader ? items.size() + 1 : items.size();
    }

    /**
     * The position is passed on exactly as the holder reports it.
     */
    @Override
    public void onItemClick(int position) {
        if (this.itemClickListener != null) {
            itemClickListener.onItemClick(this, position);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        if (this.itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(this, position);
        }
    }
}
