package com.fennoza.lookforme.widget.pageRecycleView.helper;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView of full-size pages move one page per swipe, settling on a whole page.
 */
public class PagingScrollHelper {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public void attach(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
    }
}
