/*
 * Sets a new password at the end of a reset flow. The caller passes a ResetPwdInfo holding the
 * mobile number and verification code under "bundleKey"; the only button runs resetPwd, which
 * requires both password fields to be filled and equal, then calls ResetPwd with the mobile, the
 * new password and the code. On success the screen closes; on failure it shows the server's
 * message and stays open.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;

public class ChangePwdActivity extends LFMBaseActivity {

    @BindView(R.id.et_first_pwd)
    EditText mEtFirstPwd;
    @BindView(R.id.et_second_pwd)
    EditText mEtSecondPwd;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Read from the intent before layout; resetPwd uses its mobile and code fields without a null
     * check.
     */
    private ResetPwdInfo resetInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        resetPwd();
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("修改密码", true);
    }

    @Override
    protected void initBeforeLayout() {
        resetInfo = (ResetPwdInfo) getIntent().getSerializableExtra("bundleKey");
    }

    private void resetPwd() {

        // Both entries are trimmed, so leading or trailing spaces are not part of the password and
        // a field of only spaces counts as empty.
        String firstPwd = mEtFirstPwd.getText().toString().trim();
        String secondPwd = mEtSecondPwd.getText().toString().trim();

        if (TextUtils.isEmpty(firstPwd)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(secondPwd)) {
            Toast.makeText(this, "请重复新密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checked last, so an empty field is reported before a mismatch.
        if (!firstPwd.equals(secondPwd)){
            Toast.makeText(this, "重复密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is hidden by whichever callback ends the request; onComplete hides it again,
        // which does no harm.
        showLoadingDialog(true);

        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).ResetPwd(
                resetInfo.mobile, firstPwd, resetInfo.code, ServiceManager.getToken(), 2)
                , this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        showLoadingDialog(false);
                        showToast("密码修改成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        showLoadingDialog(false);
                        showToast(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }


    /**
     * Serializable so it can travel as an intent extra; both fields are public and set by the
     * caller.
     */
    public static class ResetPwdInfo implements Serializable {
        public String mobile;
        public String code;
    }

}
