package com.fennoza.lookforme.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section at the top of the list drawn over the list,
 * until the next section's header pushes it up.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedSectionedHeaderAdapter {
        int getSectionForPosition(int position);

        boolean isSectionHeader(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getSectionHeaderViewType(int section);
    }

    private View pinnedHeader;

    private int pinnedHeaderType = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (!(adapter instanceof PinnedSectionedHeaderAdapter) || first < 0 || first >= adapter.getCount()) {
            return;
        }
        PinnedSectionedHeaderAdapter sectioned = (PinnedSectionedHeaderAdapter) adapter;
        int section = sectioned.getSectionForPosition(first);
        int type = sectioned.getSectionHeaderViewType(section);
        // A header of another view type cannot be rebound from the kept one.
        pinnedHeader = sectioned.getSectionHeaderView(section, type == pinnedHeaderType ? pinnedHeader : null, this);
        pinnedHeaderType = type;
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedHeader.measure(widthSpec, heightSpec);
        pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());

        // The next section's header, once it reaches the pinned one, pushes it up.
        int offset = 0;
        View next = getChildAt(1);
        if (next != null && first + 1 < adapter.getCount() && sectioned.isSectionHeader(first + 1)) {
            offset = Math.min(0, next.getTop() - pinnedHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
