/*
 * Binds RegisterSecondRecommendActivity's view fields to views under a source view and routes
 * clicks on the address, women, man and next views to its onViewClicked. The constructor assigns
 * each field and keeps a reference to every clickable view. unbind reverses this by nulling the
 * fields, detaching the listeners and dropping target, and a second call throws.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class RegisterSecondRecommendActivity_ViewBinding<T extends RegisterSecondRecommendActivity> implements Unbinder {
    /**
     * Set to null by unbind, which makes any later unbind fail.
     */
    protected T target;

    /**
     * Held separately so the listener can be removed even after the activity field is cleared.
     */
    private View viewTvAddress;

    private View viewRbWomen;

    private View viewRbMan;

    private View viewTvNext;

    @UiThread
    public RegisterSecondRecommendActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Missing views throw with the field name in the message, and a view of the wrong type
        // fails in the cast.
        target.mEtNikeName = Utils.findRequiredViewAsType(source, R.id.et_nike_name, "field 'mEtNikeName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
        target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        viewTvAddress = view;
        // Debouncing keeps a quick double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_women, "field 'mRbWomen' and method 'onViewClicked'");
        target.mRbWomen = Utils.castView(view, R.id.rb_women, "field 'mRbWomen'", RadioButton.class);
        viewRbWomen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_man, "field 'mRbMan' and method 'onViewClicked'");
        target.mRbMan = Utils.castView(view, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
        viewRbMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Prevents a second unbind, which would otherwise hit the already-null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtNikeName = null;
        target.mTvAddress = null;
        target.mRbWomen = null;
        target.mRbMan = null;
        target.mTvNext = null;

        // Detaching the listeners breaks the link from the views back to the activity.
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewRbWomen.setOnClickListener(null);
        viewRbWomen = null;
        viewRbMan.setOnClickListener(null);
        viewRbMan = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;

        // Cleared last, since the guard at the top relies on it.
        this.target = null;
    }
}
