/*
 * Shows a notice screen whose one button opens EditInfoActivity and closes this screen, so
 * pressing back in the editor does not return here.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;

import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.activity.account.EditInfoActivity;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

public class PerfectPersonDataAlertActivity extends LFMBaseActivity {


    @Override
    protected void onPostCreateHook() {
        showNotice("温馨提示", true);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @OnClick(R.id.btn_perfect_person_data)
    public void onViewClicked() {
        startActivity(new Intent(this,EditInfoActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_person_data_alert;
    }
}
