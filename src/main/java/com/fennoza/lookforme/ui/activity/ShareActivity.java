/*
 * Supplies only the activity_share layout to the base activity and leaves both hooks empty.
 */
package com.fennoza.lookforme.ui.activity;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

public class ShareActivity extends LFMBaseActivity {

    @Override
    protected void onPostCreateHook() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initBeforeLayout() {

    }
}
