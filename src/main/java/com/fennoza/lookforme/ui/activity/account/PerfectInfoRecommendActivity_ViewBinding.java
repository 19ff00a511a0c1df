/*
 * Connects PerfectInfoRecommendActivity's views to its fields. The constructor finds required
 * views by id under the root, assigns five typed fields on the target, and sends clicks on the
 * header image and the next button to target.onViewClicked through debouncing listeners. Both
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears the
 * target's fields, removes both listeners and then the target, so calling it twice throws.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class PerfectInfoRecommendActivity_ViewBinding<T extends PerfectInfoRecommendActivity> implements Unbinder {

    protected T target;

    /**
     * These references exist only so unbind can clear the listeners on the views themselves.
     */
    private View headerView;
    private View nextView;

    @UiThread
    public PerfectInfoRecommendActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // Looked up once and cast for the field, so the field and the listener share one instance.
        // A missing id or a wrong type throws at bind time.
        View headerBound = Utils.findRequiredView(view, R.id.iv_header, "field 'mIvHeader' and method 'onViewClicked'");
        target.mIvHeader = Utils.castView(headerBound, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        headerView = headerBound;
        headerBound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View nextBound = Utils.findRequiredView(view, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(nextBound, R.id.tv_next, "field 'mTvNext'", TextView.class);
        nextView = nextBound;
        nextBound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views: typed and assigned, with no listener attached.
        target.mTvNikename = Utils.findRequiredViewAsType(view, R.id.tv_nikename, "field 'mTvNikename'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before any field changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvHeader = null;
        target.mTvNext = null;
        target.mTvNikename = null;
        target.mTvSex = null;
        target.mTvAddress = null;

        // Each listener is removed before its reference is dropped, so the view stops holding a
        // listener that captures target.
        headerView.setOnClickListener(null);
        headerView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Cleared last, so the guard at the top rejects any later call.
        this.target = null;
    }
}
