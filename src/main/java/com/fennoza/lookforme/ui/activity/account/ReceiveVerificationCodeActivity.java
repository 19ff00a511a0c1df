/*
 * Verifies a phone number by SMS code for an account action chosen by the caller. The action type
 * arrives in a serializable CodeParams extra. It sets the screen title and the type sent with the
 * code request. Tapping the code button first checks that the number is registered, then requests
 * an SMS code using the captcha returned by that check, and starts a 60-second countdown on the
 * button once the code is sent. Tapping next validates both fields and, for the password-change
 * action, moves on to the change-password screen.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.AuthAction;
import com.fennoza.lookforme.manger.AccountPatternManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.CheckMobileResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CaptchaCountdown;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;

public class ReceiveVerificationCodeActivity extends LFMBaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Holds the action type from the launching intent; the title switch, the SMS request and
     * submitVerification all read it.
     */
    private CodeParams codeParams;

    /**
     * Countdown shown on the code button; created in initViews, started only after a code is sent,
     * and cancelled in onDestroy so it does not outlive the screen.
     */
    CaptchaCountdown countDownTimer;



    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                checkMobile();
                break;
            case R.id.tv_next:
                submitVerification();
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // 60000 ms in 1000 ms ticks, so the button counts down 60 steps.
        countDownTimer = new CaptchaCountdown(60 * 1000, 1000, mTvCode);
    }

    @Override
    protected void onPostCreateHook() {
        String title = "";
        // Type 0 titles the screen for registration, 1 for changing the phone number and 2 for
        // changing the password; any other value leaves the title empty.
        switch (codeParams.type){
            case 0:
                title = "注册";
                break;
            case 1:
                title = "变更手机号";
                break;
            case 2:
                title = "修改密码";
                break;
            default:
                break;
        }
        showNotice(title,true);
    }

    @Override
    protected void initBeforeLayout() {
        // The key must match the one used by the launching code; without that extra codeParams
        // stays null.
        codeParams = (CodeParams) getIntent().getSerializableExtra("bundleKey");
    }


    private void checkMobile() {
        SiteApi api = RetrofitFactory.getInstance().create(SiteApi.class);

        String phone = mEtPhone.getText().toString().trim();

        // An invalid number ends here, before the loading dialog or any network call.
        if (!AccountPatternManager.checkPhoneNumber(this, AccountPatternManager.CheckType.Register, phone)) {
            return;
        }

        showLoadingDialog(true);

        RxUtils.applySchedulers(api.CheckMobile(phone, ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<CheckMobileResp>(this) {
                    @Override
                    public void onSuccess(CheckMobileResp response) {

                        // Code 0 means the number is registered, which this flow needs, so the
                        // returned captcha goes to the SMS request with the dialog still showing;
                        // code 1 means unregistered and stops with a toast.
                        if (response.code == 0){
                            sendCaptcha(response.getCaptcha());
                        }else if (response.code == 1){
                            showLoadingDialog(false);
                            showToast("手机号码未注册");
                        }
                    }

                    @Override
                    public void onFailure(String errorText) {
                        //失败
                        showLoadingDialog(false);
                        showToast(errorText);
                    }
                });
    }

    private void sendCaptcha(int captcha){

        String phone = mEtPhone.getText().toString().trim();

        SiteApi api = RetrofitFactory.getInstance().create(SiteApi.class);
        // Sends the action type from CodeParams, so one screen requests codes for every action it
        // serves.
        RxUtils.applySchedulers(api.MobileCaptcha(phone, codeParams.type,encodeCaptcha(captcha), ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {

                        showLoadingDialog(false);
                        showToast("验证码已发送，请查收");
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(String errorText) {
                        //失败
                        showLoadingDialog(false);
                        Toast.makeText(ReceiveVerificationCodeActivity.this, errorText, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    // XOR the captcha, Base64-encode it twice and keep four lower-case characters
    public String encodeCaptcha(int captcha){

        // Worked example: captcha 0 gives 0 ^ 4564 = 4564, the string "4564".
        String captchaKey = String.valueOf(captcha ^ 4564);

        try{
            // Base64.DEFAULT appends a newline, so "4564" becomes "NDU2NA==" plus a newline, and
            // the second call encodes that newline too, giving a string that begins "TkRVMk5B".
            captchaKey = Base64.encodeToString(captchaKey.getBytes("UTF-8"), Base64.DEFAULT);
            captchaKey = Base64.encodeToString(captchaKey.getBytes("UTF-8"), Base64.DEFAULT);
        }catch (Exception e){
            e.printStackTrace();
        }

        captchaKey = captchaKey.toLowerCase();

        // Keeps indexes 1 to 4: for the example, "tkrvmk5b..." yields "krvm"; two encodings of any
        // int string are at least eight characters long, so these bounds always fit.
        captchaKey = captchaKey.substring(1,5);

        return captchaKey;
    }

    private void submitVerification() {

        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        // Checks run number first, then code, and the first failure returns.
        if (!AccountPatternManager.checkPhoneNumber(this, AccountPatternManager.CheckType.Register, phone)) {
            return;
        }
        if (!AccountPatternManager.checkValidateCode(this, AccountPatternManager.CheckType.Register, code)) {
            return;
        }
        // Only the password-change action leads onward, passing number and code to the next screen
        // and closing this one.
        if (codeParams.type == AuthAction.ChangePwd.value()){
            MyApplication.startChangePwdActivity(this,phone,code);
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_veriflication_code;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before the timer was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Serializable so it can travel as an intent extra; type is compared with AuthAction values
     * and sent with the code request.
     */
    public static class CodeParams implements Serializable{
        public int type;
    }
}
