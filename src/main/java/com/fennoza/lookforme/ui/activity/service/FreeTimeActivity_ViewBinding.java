/*
 * Wires the five amount text views of FreeTimeActivity to its fields and its onViewClicked
 * handler, and later undoes that. For each id the constructor finds the required view, casts it to
 * TextView, keeps it in a private field and sets a debouncing listener that forwards the click.
 * unbind nulls the target fields, removes each listener through the kept views and clears target,
 * which makes a second unbind throw IllegalStateException.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class FreeTimeActivity_ViewBinding<T extends FreeTimeActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields exist only so unbind can remove the click listeners; otherwise the views
     * would keep listeners that reference the activity.
     */
    private View tv100View;

    private View tv500View;

    private View tv1000View;

    private View tv2000View;

    private View tv5000View;

    /**
     * Meant for the UI thread; target is final because each anonymous listener below captures it.
     */
    @UiThread
    public FreeTimeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing tv_100, or one that is not a TextView, makes the lookup throw
        // IllegalStateException and aborts the rest of the binding with earlier fields already
        // set.
        View tv100View = Utils.findRequiredView(source, R.id.tv_100, "field 'mTv100' and method 'onViewClicked'");
        target.mTv100 = Utils.castView(tv100View, R.id.tv_100, "field 'mTv100'", TextView.class);
        // The local variable shares the field's name, so the this. prefix is what stores the view
        // in the field; without it the field would stay null and unbind would throw
        // NullPointerException.
        this.tv100View = tv100View;
        tv100View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                // All five listeners pass the tapped view to the same handler, whose switch on
                // view id picks the amount; the debouncing base drops clicks that arrive before
                // its main-thread re-enable has run.
                target.onViewClicked(UnderlyingView);
            }
        });

        View tv500View = Utils.findRequiredView(source, R.id.tv_500, "field 'mTv500' and method 'onViewClicked'");
        target.mTv500 = Utils.castView(tv500View, R.id.tv_500, "field 'mTv500'", TextView.class);
        this.tv500View = tv500View;
        tv500View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        View tv1000View = Utils.findRequiredView(source, R.id.tv_1000, "field 'mTv1000' and method 'onViewClicked'");
        target.mTv1000 = Utils.castView(tv1000View, R.id.tv_1000, "field 'mTv1000'", TextView.class);
        this.tv1000View = tv1000View;
        tv1000View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        View tv2000View = Utils.findRequiredView(source, R.id.tv_2000, "field 'mTv2000' and method 'onViewClicked'");
        target.mTv2000 = Utils.castView(tv2000View, R.id.tv_2000, "field 'mTv2000'", TextView.class);
        this.tv2000View = tv2000View;
        tv2000View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        View tv5000View = Utils.findRequiredView(source, R.id.tv_5000, "field 'mTv5000' and method 'onViewClicked'");
        target.mTv5000 = Utils.castView(tv5000View, R.id.tv_5000, "field 'mTv5000'", TextView.class);
        this.tv5000View = tv5000View;
        tv5000View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and fails here before touching the already cleared view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared first and listeners after, so once unbind returns no path leads from
        // these views back to the activity.
        target.mTv100 = null;
        target.mTv500 = null;
        target.mTv1000 = null;
        target.mTv2000 = null;
        target.mTv5000 = null;

        tv100View.setOnClickListener(null);
        tv100View = null;

        tv500View.setOnClickListener(null);
        tv500View = null;

        tv1000View.setOnClickListener(null);
        tv1000View = null;

        tv2000View.setOnClickListener(null);
        tv2000View = null;

        tv5000View.setOnClickListener(null);
        tv5000View = null;

        // A null target is what the guard checks on any later call.
        this.target = null;
    }
}
