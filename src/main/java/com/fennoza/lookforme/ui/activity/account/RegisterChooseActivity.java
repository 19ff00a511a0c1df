/*
 * Lets the user pick a registration path or go to login. Both registration choices open the same
 * registration screen and close this one; the login choice opens login and leaves this screen
 * open.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

public class RegisterChooseActivity extends LFMBaseActivity {

    @BindView(R.id.tv_register_recommend)
    TextView mTvRegisterRecommend;
    @BindView(R.id.tv_register_no_recommend)
    TextView mTvRegisterNoRecommend;
    @BindView(R.id.tv_to_login)
    TextView mTvToLogin;


    @Override
    protected void onPostCreateHook() {
        showNotice("注册",true);
    }

    @OnClick({R.id.tv_register_recommend, R.id.tv_register_no_recommend,R.id.tv_to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register_recommend:
                // Both choices start RegisterActivity with no arguments, so nothing passed here
                // tells it which choice was made.
                MyApplication.startRegisterActivity(this);
                finish();
                break;
            case R.id.tv_register_no_recommend:
                MyApplication.startRegisterActivity(this);
                finish();
                break;
            case R.id.tv_to_login:
                // No finish here, so returning from login comes back to this choice.
                MyApplication.startLoginActivity(this);
                break;
        }
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_choose;
    }
}
