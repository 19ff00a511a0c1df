/*
 * Lays out tabs side by side in equal widths, each a clickable FrameLayout holding text or an
 * inflated view. selectTab is the single path for a change: it updates the selected state, tells
 * the listener and, when a pager is bound, moves it; identity checks stop the pager's callback
 * from echoing back.
 */
package com.bravevia.base.widget.xtablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs, each a text or a custom view, one of them selected; it can follow a
 * ViewPager's pages.
 */
public class XTabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private final FrameLayout view;
        private View customView;
        private TextView textView;
        /**
         * Stays -1 until the tab is added; then it is the tab's index in the row.
         */
        private int position = -1;

        private Tab() {
            view = new FrameLayout(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already selected reports onTabReselected instead of
                    // a change.
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            // The TextView is created once and reused, so later calls only change its text; after
            // setCustomView it is created again and added beside the custom view.
            if (textView == null) {
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                view.addView(textView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            textView.setText(text);
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            view.removeAllViews();
            textView = null;
            customView = LayoutInflater.from(getContext()).inflate(layoutResId, view, false);
            view.addView(customView);
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        // The position is the index the tab is about to take; tabs are only appended, so positions
        // run 0, 1, 2 in order.
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The first tab added becomes selected at once; a listener set afterwards never hears of
        // it.
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab == null ? -1 : selectedTab.position;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * One tab per page, titled by the adapter; choosing a tab turns the pager and turning the
     * pager chooses the tab.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Unbinding the pager first keeps the auto-selection of tab 0 in addTab from turning the
        // pager.
        viewPager = null;
        tabs.clear();
        removeAllViews();
        selectedTab = null;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        viewPager = pager;
        // Example: pager on page 2 of 4; tab 0 is selected during the rebuild, then tab 2 here,
        // and the pager is not moved since it already shows page 2.
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null && current != selectedTab) {
            selectTab(current);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                // A tab click calls setCurrentItem, which comes back here; the tab is then already
                // selected, so nothing more happens and no reselect is reported.
                if (tab != null && tab != selectedTab) {
                    selectTab(tab);
                }
            }
        });
    }

    private void selectTab(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        // selectedTab changes before any callback, so listeners already see the new position.
        selectedTab = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            if (listener != null) {
                listener.onTabUnselected(previous);
            }
        }
        tab.view.setSelected(true);
        if (listener != null) {
            listener.onTabSelected(tab);
        }
        // Skipping the call when the pager already shows this page avoids a redundant page change.
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }
}
