/*
 * Gives the base fragment lifecycle fragment_service as its layout and leaves every setup and
 * loading hook empty, so the screen shows only the inflated layout.
 */
package com.fennoza.lookforme.ui.fragment;

import android.view.View;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;

public class ServiceFragment extends LFMBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initBeforeView() {
    }

    @Override
    protected void setupViews(View view) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void lazyLoad() {

    }
}
