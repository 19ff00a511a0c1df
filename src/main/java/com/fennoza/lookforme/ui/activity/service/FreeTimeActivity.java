/*
 * Offers five fixed free-time amounts and hands the chosen one back to the caller. Each of the
 * five text views routes its click to onViewClicked, which maps the view id to 100, 500, 1000,
 * 2000 or 5000, stores it as the int extra "free_time" on the launching intent and finishes with
 * RESULT_OK.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

public class FreeTimeActivity extends LFMBaseActivity {

    @BindView(R.id.tv_100)
    TextView mTv100;
    @BindView(R.id.tv_500)
    TextView mTv500;
    @BindView(R.id.tv_1000)
    TextView mTv1000;
    @BindView(R.id.tv_2000)
    TextView mTv2000;
    @BindView(R.id.tv_5000)
    TextView mTv5000;

    @Override
    protected void onPostCreateHook() {
        showNotice("空闲时间", true);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_time;
    }

    @OnClick({R.id.tv_100, R.id.tv_500, R.id.tv_1000, R.id.tv_2000, R.id.tv_5000})
    public void onViewClicked(View view) {
        // Reusing the launching intent means the caller gets back its own extras plus free_time;
        // tapping tv_1000 returns free_time = 1000.
        Intent intent = getIntent();
        switch (view.getId()) {
            case R.id.tv_100:
                intent.putExtra("free_time", 100);
                break;
            case R.id.tv_500:
                intent.putExtra("free_time", 500);
                break;
            case R.id.tv_1000:
                intent.putExtra("free_time", 1000);
                break;
            case R.id.tv_2000:
                intent.putExtra("free_time", 2000);
                break;
            case R.id.tv_5000:
                intent.putExtra("free_time", 5000);
                break;
            // No other id is listed in @OnClick, but if one arrived the result would still be
            // RESULT_OK, only without a free_time extra.
            default:
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
