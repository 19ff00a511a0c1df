/*
 * Logs a user in by phone number with either a password or an SMS code, switching between the two
 * on the same screen. A login first calls Login, then fetches the user's base info with the
 * returned login id and stores both before closing with RESULT_OK. Requesting a code also takes
 * two calls: CheckMobile confirms the number is registered and returns a captcha value, which is
 * encoded and sent with MobileCaptcha, and only then does the 60-second countdown start.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.AuthAction;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.AccountPatternManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.CheckMobileResp;
import com.fennoza.lookforme.server.response.GetBaseInfoResp;
import com.fennoza.lookforme.server.response.LoginResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CaptchaCountdown;
import com.fennoza.lookforme.utils.RxUtils;

/**
 * 登录：手机号 + 密码，或手机号 + 短信验证码
 */
public class LoginActivity extends LFMBaseActivity {

    /**
     * MobileCaptcha type for a login code; AuthAction holds only register, change phone and change
     * password.
     */
    private static final int CAPTCHA_TYPE_LOGIN = 3;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.tv_phone_code_login)
    TextView mTvPhoneCodeLogin;

    /**
     * Created in initViews and cancelled in onDestroy; it drives the countdown shown on mTvCode.
     */
    CaptchaCountdown countDownTimer;
    /**
     * false: password login (ll_password shown); true: SMS code login (ll_code shown).
     */
    private boolean codeLogin;

    @Override
    protected void onPostCreateHook() {
        showNotice("登录", true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sixty seconds in one-second ticks, counted on mTvCode.
        countDownTimer = new CaptchaCountdown(60 * 1000, 1000, mTvCode);
    }

    @Override
    protected void initBeforeLayout() {

    }

    /**
     * One handler for five views, told apart by id; forget_pwd opens the code screen with the
     * change-password action.
     */
    @OnClick({R.id.tv_code, R.id.forget_pwd, R.id.tv_phone_code_login, R.id.tv_login, R.id.tv_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                requestCaptcha();
                break;
            case R.id.forget_pwd:
                MyApplication.startReceiveVerificationCodeActivity(this, AuthAction.ChangePwd.value());
                break;
            case R.id.tv_phone_code_login:
                // login reads only the visible group, so switching modes keeps whatever was typed
                // in the hidden field without sending it.
                codeLogin = !codeLogin;
                mLlCode.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
                mLlPassword.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
                // The link names the mode the user can switch to, not the current one.
                mTvPhoneCodeLogin.setText(codeLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_to_register:
                // Finishing after starting registration means back from there does not return to
                // this login screen.
                MyApplication.startRegisterActivity(this);
                finish();
                break;
        }
    }

    /**
     * Sends the password or the code, whichever the screen shows; the other goes as null and is
     * left out of the request.
     */
    private void login() {
        String phone = mEtPhone.getText().toString().trim();
        // After the checks pass, exactly one of password and code is non-null, matching codeLogin.
        String password = null;
        String code = null;

        // Each check takes this screen as its Context and returns false to stop the login; nothing
        // in this method shows a message for a failed check.
        if (!AccountPatternManager.checkPhoneNumber(this, AccountPatternManager.CheckType.Login, phone)) {
            return;
        }
        if (codeLogin) {
            code = mEtCode.getText().toString().trim();
            if (!AccountPatternManager.checkValidateCode(this, AccountPatternManager.CheckType.Login, code)) {
                return;
            }
        } else {
            password = mEtPassword.getText().toString().trim();
            if (!AccountPatternManager.checkPassword(this, AccountPatternManager.CheckType.Login, password)) {
                return;
            }
        }

        // The dialog stays up across both calls: Login's success does not hide it, and
        // loadUserInfo hides it when it ends.
        showLoadingDialog(true);
        SiteApi api = RetrofitFactory.getInstance().create(SiteApi.class);
        RxUtils.applySchedulers(api.Login(phone, password, code, ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<LoginResp>(this) {
                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        // The session is kept only once the user info arrives; a Login success
                        // followed by a GetBaseInfo failure stores nothing.
                        loadUserInfo(loginResp.getLogin_id());
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }
                });
    }

    /**
     * Stores the session as registration does: the user info, then the login id. The caller gets
     * RESULT_OK.
     */
    private void loadUserInfo(final String loginId) {
        UserApi api = RetrofitFactory.getInstance().create(UserApi.class);
        RxUtils.applySchedulers(api.GetBaseInfo(loginId, ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<GetBaseInfoResp>(this) {
                    @Override
                    public void onSuccess(GetBaseInfoResp getBaseInfoResp) {
                        // The event is posted after both stores, so listeners reacting to it
                        // already see the new user info and login id.
                        ServiceManager.getAccountManager().setUserInfo(getBaseInfoResp.getUser_info());
                        ServiceManager.getLocalDataManager().saveLoginId(loginId);
                        BusManager.getInstance().post(new UserInfoRefreshEvent());
                        showToast("登录成功");
                        // RESULT_OK tells a caller that started this screen for a result that
                        // login succeeded; leaving any other way keeps the default
                        // RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        // Hiding again on complete covers the success path, which does not hide
                        // the dialog itself.
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    /**
     * The phone is checked locally and then against the server before any code is sent.
     */
    private void requestCaptcha() {

        String phone = mEtPhone.getText().toString().trim();

        if (!AccountPatternManager.checkPhoneNumber(this, AccountPatternManager.CheckType.Login, phone)) {
            return;
        }

        showLoadingDialog(true);

        SiteApi api = RetrofitFactory.getInstance().create(SiteApi.class);

        RxUtils.applySchedulers(api.CheckMobile(phone, ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<CheckMobileResp>(this) {
                    @Override
                    public void onSuccess(CheckMobileResp response) {

                        // Code 0 means the number is known and the response holds the captcha
                        // value to send on; code 1 means the number is not registered.
                        if (response.code == 0) {
                            sendCaptcha(response.getCaptcha());
                        } else if (response.code == 1) {
                            showLoadingDialog(false);
                            showToast("手机号码未注册");
                        }
                    }

                    @Override
                    public void onFailure(String errorText) {
                        showLoadingDialog(false);
                        showToast(errorText);
                    }
                });
    }

    private void sendCaptcha(int captcha) {

        SiteApi api = RetrofitFactory.getInstance().create(SiteApi.class);
        // CAPTCHA_TYPE_LOGIN marks this as a login code; the captcha from CheckMobile goes back
        // encoded, never as the plain number.
        RxUtils.applySchedulers(api.MobileCaptcha(mEtPhone.getText().toString().trim(), CAPTCHA_TYPE_LOGIN, encodeCaptcha(captcha), ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {

                        showLoadingDialog(false);
                        showToast("验证码已发送，请查收");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send does not start it.
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(String errorText) {
                        showLoadingDialog(false);
                        showToast(errorText);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    // XOR the captcha, Base64-encode it twice and keep four lower-case characters
    public String encodeCaptcha(int captcha) {

        // The server must apply the same steps, so any change here breaks code requests; the XOR
        // result is written as signed decimal text.
        String captchaKey = String.valueOf(captcha ^ 4564);

        try {
            // Base64.DEFAULT ends its output with a line break, and the second pass encodes that
            // break along with the text.
            captchaKey = Base64.encodeToString(captchaKey.getBytes("UTF-8"), Base64.DEFAULT);
            captchaKey = Base64.encodeToString(captchaKey.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        captchaKey = captchaKey.toLowerCase();

        // Keeps the four characters after the first; even a one-digit input becomes at least eight
        // characters after two passes, so indexes 1 to 4 always exist.
        captchaKey = captchaKey.substring(1, 5);

        return captchaKey;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // The timer is made in initViews, so the check covers a destroy before that; cancelling
        // stops ticks from writing to mTvCode after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
