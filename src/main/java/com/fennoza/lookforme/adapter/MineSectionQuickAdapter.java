/*
 * Base for lists that mix section headers with normal rows: items flagged isHeader get their own
 * view type, layout and bind method, while other items go through the normal quick-adapter path.
 * Subclasses implement bindSectionItem for headers and convert for normal rows.
 */
package com.fennoza.lookforme.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Adapter whose items are either section headers or normal items.
 */
public abstract class MineSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Holds the section header layout; the normal row layout goes to the superclass.
     */
    protected int layoutResId;

    /**
     * Must differ from the type given to normal rows, which is 0 here, and from the base adapter's
     * own fixed types.
     */
    protected static final int TYPE_HEADER = 1092;

    public MineSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.layoutResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item.isHeader ? TYPE_HEADER : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return createBaseViewHolder(getItemView(layoutResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }


    @Override
    protected boolean isFixedViewType(int type) {
        // Counting headers as fixed types makes the base adapter treat them like its own special
        // rows, such as in span handling.
        return super.isFixedViewType(type) || type == TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            setFullSpan(holder);
            // The position is shifted by the header view count because mData excludes the
            // adapter's header views; with one header view, position 3 binds data item 2.
            bindSectionItem(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void bindSectionItem(K helper, T item);


}
