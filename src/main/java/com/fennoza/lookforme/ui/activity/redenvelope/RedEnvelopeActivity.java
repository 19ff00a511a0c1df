/*
 * Shows a screen whose content is a RedEnvelopeFragment placed in the container FrameLayout of
 * activity_red_envelope, set up through the base activity's layout and view hooks.
 */
package com.fennoza.lookforme.ui.activity.redenvelope;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.ui.fragment.RedEnvelopeFragment;

public class RedEnvelopeActivity extends LFMBaseActivity {
    @BindView(R.id.container)
    FrameLayout mContainer;

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("红包", true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // replace keeps a single fragment in the container, and commitAllowingStateLoss commits
        // even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new RedEnvelopeFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

}
