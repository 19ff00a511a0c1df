/*
 * Binds LookForOtherActivity's view fields to views found by id under a source view, and sends
 * clicks on the call icon to the activity's no-argument onViewClicked. The constructor runs on the
 * UI thread, and each lookup throws if the id is missing or the view has another type; the error
 * names the field. unbind clears the stored target first, so a second call fails with
 * IllegalStateException. It then nulls every bound field on the activity and detaches the click
 * listener.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.R;

/**
 * The activity being bound. It is set to null by unbind, and a null value marks this binding as
 * already cleared.
 */
public class LookForOtherActivity_ViewBinding<T extends LookForOtherActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the call icon apart from the activity field, so unbind can still remove its listener
     * after nulling mIvCall.
     */
    private View viewIvCall;

    @UiThread
    public LookForOtherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTextViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'mTextViewEmptyMessage'", TextView.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
        target.mRecyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'mRecyclerViewRecommend'", RecyclerView.class);
        target.mLlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'mLlFirst'", RelativeLayout.class);
        target.mFlSecond = Utils.findRequiredViewAsType(source, R.id.fl_second, "field 'mFlSecond'", FrameLayout.class);
        // The view is fetched untyped first because it serves both a field and a click handler;
        // the description names both so an error shows which one needed it.
        view = Utils.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onViewClicked'");
        target.mIvCall = Utils.castView(view, R.id.iv_call, "field 'mIvCall'", ImageView.class);
        viewIvCall = view;
        // A debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'mRlCall'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Checked before anything is cleared, so a repeated unbind fails at once without touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTextViewEmptyMessage = null;
        target.mImageView2 = null;
        target.mViewEmpty = null;
        target.mTabLayout = null;
        target.mRecyclerViewRecommend = null;
        target.mLlFirst = null;
        target.mFlSecond = null;
        target.mIvCall = null;
        target.mRlCall = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        viewIvCall.setOnClickListener(null);
        viewIvCall = null;
    }
}
