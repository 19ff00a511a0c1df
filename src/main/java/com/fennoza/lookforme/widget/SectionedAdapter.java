/*
 * Flattens sectioned data into one list where each section is a header row followed by its items;
 * with item counts 2 and 3 the rows are H0, item, item, H1, item, item, item and getCount is 7.
 * Subclasses supply the section count, item counts, items and views, and the final methods map a
 * flat position to a section and an index and dispatch to them. Counts and position lookups are
 * cached until notifyDataSetChanged or notifyDataSetInvalidated clears them, so subclasses must
 * call one of these whenever their data changes. Header view types are numbered after all item
 * types.
 */
package com.fennoza.lookforme.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    /**
     * Static and never assigned, so both stay 0; with default counts items get type 0 and headers
     * 1 + 0 = 1.
     */
    private static int sectionViewType;

    private static int itemViewType;

    private SparseArray<Integer> sectionCache = new SparseArray<>();

    /**
     * Header positions are stored as -1.
     */
    private SparseArray<Integer> positionCache = new SparseArray<>();

    private SparseArray<Integer> sectionItemCounts = new SparseArray<>();

    /**
     * -1 marks a total not yet computed; 0 is a valid cached total.
     */
    private int cachedTotalCount = -1;

    private int cachedSectionCount = -1;

    @Override
    public void notifyDataSetChanged() {
        // Caches are cleared before super so views that rebind read fresh counts.
        sectionCache.clear();
        positionCache.clear();
        sectionItemCounts.clear();
        cachedTotalCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        sectionCache.clear();
        positionCache.clear();
        sectionItemCounts.clear();
        cachedTotalCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        if (cachedTotalCount >= 0) {
            return cachedTotalCount;
        }

        int count = 0;
        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {

            // Each section adds one row for its header.
            count += getCachedSectionItemCount(i) + 1;

        }
        cachedTotalCount = count;

        return cachedTotalCount;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        // For a header row this is -1, so getItem and getItemId pass -1 to the subclass there.
        int _position = getPositionInSection(position);

        return getSectionItem(section, _position);
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        int _position = getPositionInSection(position);

        return getSectionItemId(section, _position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int _position = getPositionInSection(position);

        if (isSectionHeader(position)) {

            return getSectionHeaderView(section, convertView, parent);
        } else {

            return getSectionItemView(section, _position, convertView, parent);
        }
    }


    @Override
    public final int getItemViewType(int position) {

        int section = getSectionForPosition(position);
        int _position = getPositionInSection(position);

        if (isSectionHeader(position)) {
            // Offsetting by the item type count keeps header types apart; with one item type,
            // header type 0 becomes 1.
            return getItemViewTypeCount() + getSectionHeaderViewType(section);
        } else {
            return getSectionItemViewType(section, _position);
        }
    }

    @Override
    public final int getViewTypeCount() {
        // Must cover every type from getItemViewType, so overrides of the per-kind counts and
        // types must stay consistent.
        return getSectionViewTypeCount() + getItemViewTypeCount();
    }


    @Override
    public final int getSectionForPosition(int position) {
        Integer cached = sectionCache.get(position);
        if (cached != null) {
            return cached;
        }

        int offset = 0;
        int section = 0;
        int numSections = getSectionCount();
        for (int i = 0; section < numSections; i++) {
            int size = getCachedSectionItemCount(i) + 1;

            // With counts 2 and 3, position 4 misses rows 0 to 2, then falls in offset 3, size 4,
            // so section 1.
            if (position >= offset && position < (offset + size)) {
                sectionCache.put(position, section);
                return section;
            }

            offset += size;
            section++;
        }

        // Positions past the end give 0 and are not cached.
        return 0;
    }


    public int getPositionInSection(int position) {

        Integer cached = positionCache.get(position);
        if (cached != null) {
            return cached;
        }

        int offset = 0;
        int section = 0;
        int numSections = getSectionCount();
        for (int i = 0; section < numSections; i++) {
            int size = getCachedSectionItemCount(i) + 1;

            if (position >= offset && position < (offset + size)) {
                // Position 4 with offset 3 gives 0, the first item; the header at offset 3 gives
                // -1.
                int poistionINSection = position - offset - 1;
                positionCache.put(position, poistionINSection);
                return poistionINSection;
            }

            offset += size;
            section++;
        }

        return 0;
    }

    @Override
    public final boolean isSectionHeader(int position) {

        // Not cached, so every call walks the sections from the start.
        int offset = 0;
        int section = 0;
        int numSections = getSectionCount();
        for (int i = 0; section < numSections; i++) {
            if (position == offset) {
                return true;
            } else if (position < offset) {
                return false;
            }

            offset += getCachedSectionItemCount(i) + 1;
            section++;
        }

        return false;
    }

    public abstract int countSections();

    public abstract Object getSectionItem(int section, int position);

    public abstract long getSectionItemId(int section, int position);

    public abstract View getSectionItemView(int section, int position, View convertView, ViewGroup parent);

    /**
     * Override together with getItemViewTypeCount; returned values must stay below that count.
     */
    public int getSectionItemViewType(int section, int position) {
        return itemViewType;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getSectionHeaderViewType(int section) {
        return sectionViewType;
    }

    public int getSectionViewTypeCount() {
        return 1;
    }

    /**
     * Asks the subclass once per section until the caches are cleared.
     */
    private int getCachedSectionItemCount(int section) {

        Integer cachedCount = sectionItemCounts.get(section);
        if (cachedCount != null) {
            return cachedCount;
        }

        int count = getSectionItemCount(section);
        sectionItemCounts.put(section, count);

        return count;
    }

    private int getSectionCount() {
        if (cachedSectionCount >= 0) {
            return cachedSectionCount;
        }

        cachedSectionCount = countSections();
        return cachedSectionCount;
    }


    public abstract int getSectionItemCount(int section);


}
