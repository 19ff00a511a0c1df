/*
 * Shows a settings screen with two rows, change password and log out, that are visible only while
 * checkNetworkAndLogin(false) passes. A tap on change password opens the verification-code screen
 * with the ChangePwd action. A tap on log out calls the server's Logout endpoint. Only after it
 * succeeds are the local session cleared, a MainTabScrollEvent for tab 0 posted and the screen
 * closed.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.AuthAction;
import com.fennoza.lookforme.event.MainTabScrollEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

public class SettingActivity extends LFMBaseActivity {
    @BindView(R.id.rl_change_pwd)
    RelativeLayout mRlChangePwd;
    @BindView(R.id.rl_logout)
    RelativeLayout mRlLogout;
    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("设置中心", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @OnClick({R.id.rl_change_pwd, R.id.rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_pwd:
                MyApplication.startReceiveVerificationCodeActivity(this, AuthAction.ChangePwd.value());
                break;
            case R.id.rl_logout:
                logout();
                break;
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // Both rows use the same check, so they appear and disappear together.
        mRlChangePwd.setVisibility(checkNetworkAndLogin(false) ? View.VISIBLE : View.GONE);
        mRlLogout.setVisibility(checkNetworkAndLogin(false) ? View.VISIBLE : View.GONE);
    }

    private void logout() {
        showLoadingDialog(true);
        // The login id and token are read when the request is built, before the success path calls
        // ServiceManager.logout.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Logout(ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                showLoadingDialog(false);
                showToast("退出成功");
                ServiceManager.logout();
                BusManager.getInstance().post(new MainTabScrollEvent(0));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the loading dialog is hidden and the server's message shown, and no
                // local logout takes place.
                showLoadingDialog(false);
                showToast(msg);
            }
        });
    }

}
