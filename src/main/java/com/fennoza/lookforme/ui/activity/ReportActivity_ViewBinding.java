/*
 * Binds ReportActivity's header image, name, user row and list fields to views in the root view.
 * The submit button has no field, only a debounced click listener that calls onViewClicked();
 * unbind clears all of these and may run only once.
 */
package com.fennoza.lookforme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class ReportActivity_ViewBinding <T extends ReportActivity> implements Unbinder {
    protected T target;
    /**
     * The submit button's only reference, kept so that unbind can remove its listener.
     */
    private View viewBtnSubmit;

    @UiThread
    public ReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mLlUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        // The handler takes no argument because the button is the only clickable view bound here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbinding already happened, so a second call throws instead of
        // clearing again.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mIvHeader = null;
            target.mTvName = null;
            target.mLlUser = null;
            target.mRecyclerView = null;
            viewBtnSubmit.setOnClickListener(null);
            this.viewBtnSubmit = null;
            this.target = null;
        }
    }
}
