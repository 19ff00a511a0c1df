/*
 * Looks up TimeSellActivity's views by id, stores them in its fields, and sends clicks on the
 * submit, type and free-time views to onViewClicked. unbind undoes all of this once.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class TimeSellActivity_ViewBinding<T extends TimeSellActivity> implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept here so that unbind can remove their listeners after the
     * activity fields are nulled.
     */
    private View submitView;

    private View chooseTypeView;

    private View freeTimeView;

    @UiThread
    public TimeSellActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the message names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        // The debouncing listener drops a repeated click that arrives before the first one is
        // handled, so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'mTvChooseType' and method 'onViewClicked'");
        target.mTvChooseType = Utils.castView(view, R.id.tv_choose_type, "field 'mTvChooseType'", TextView.class);
        chooseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_free_time, "field 'mTvFreeTime' and method 'onViewClicked'");
        target.mTvFreeTime = Utils.castView(view, R.id.tv_free_time, "field 'mTvFreeTime'", TextView.class);
        freeTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The price field and the tag list take no clicks, so they are only looked up and cast.
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * A second call throws IllegalStateException because target is already null. Fields are
     * cleared first, then listeners, then target.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvSubmit = null;
        target.mTvChooseType = null;
        target.mTvFreeTime = null;
        target.mEtPrice = null;
        target.mRecyclerView = null;

        submitView.setOnClickListener(null);
        submitView = null;
        chooseTypeView.setOnClickListener(null);
        chooseTypeView = null;
        freeTimeView.setOnClickListener(null);
        freeTimeView = null;

        this.target = null;
    }
}
