/*
 * Attaches MainActivity's tab layout and view pager fields to the inflated layout and clears them
 * on unbind. Each lookup throws when its view is missing or has a different type. unbind throws if
 * the target has already been cleared.
 */
package com.fennoza.lookforme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.base.widget.NoScrollViewPager;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
