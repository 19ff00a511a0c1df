/*
 * Runs the first registration step, collecting a phone number, password, SMS code and an optional
 * recommender number. Tapping the code button asks the server whether the number is already
 * registered. Only if it is not does it request a type 0 SMS code using the captcha returned by
 * that check, then start a 60-second countdown on the button. Tapping next validates the fields
 * and hands them to the second registration screen. The activity registers itself with
 * MyApplication while alive and removes itself on destroy.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.AccountPatternManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.CheckMobileResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CaptchaCountdown;
import com.fennoza.lookforme.utils.RxUtils;

public class RegisterActivity extends LFMBaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_to_login)
    TextView mTvToLogin;
    @BindView(R.id.et_phone_recommend)
    EditText mEtPhoneRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout mLlRecommend;

    /**
     * Created in initViews over 60000 ms with 1000 ms ticks, started after a successful send,
     * cancelled in onDestroy.
     */
    CaptchaCountdown countDownTimer;

    @Override
    protected void onPostCreateHook() {
        showNotice("注册",true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with removeActivity in onDestroy, so MyApplication tracks this screen only while
        // it exists.
        MyApplication.addActivity(this);

        countDownTimer = new CaptchaCountdown(60 * 1000, 1000, mTvCode);
    }

    @Override
    protected void initBeforeLayout() {

    }

    @OnClick({R.id.tv_next,R.id.tv_code,R.id.tv_to_login,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                requestCaptcha();
                break;
            case R.id.tv_next:
                validateAndNext();
                break;
            case R.id.tv_to_login:
                MyApplication.startLoginActivity(this);
                // Closes this screen so it is not left behind the login screen.
                finish();
                break;
            case R.id.tv_agreement:
                // Opens the agreement page with the current service token appended to its address.
                MyApplication.startWebActivity(this,"注册协议","https://service.example/site/user-protocol?token=" + ServiceManager.getToken());
        }
    }


    private void validateAndNext() {

        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String recommend_phone = mEtPhoneRecommend.getText().toString().trim();

        // Checks run as number, recommender, password, code, and the first failure returns.
        if (!AccountPatternManager.checkPhoneNumber(this, AccountPatternManager.CheckType.Register, phone)) {
            return;
        }
        // The recommender number is optional: an empty field skips its check and is passed on as
        // empty.
        if (!TextUtils.isEmpty(recommend_phone)){
            if (!AccountPatternManager.checkPhoneNumber(this, AccountPatternManager.CheckType.Recommend, recommend_phone)){
                return;
            }
        }
        if (!AccountPatternManager.checkPassword(this, AccountPatternManager.CheckType.Register, password)) {
            return;
        }
        if (!AccountPatternManager.checkValidateCode(this, AccountPatternManager.CheckType.Register, code)) {
            return;
        }
        // Nothing is sent to the server here; the trimmed values go unchanged to the next step.
        MyApplication.startRegisterSecondActivity(this,phone,password,code,recommend_phone);
    }


    private void requestCaptcha() {

        String phone = mEtPhone.getText().toString().trim();

        // An invalid number returns before the loading dialog appears, so no dialog is left open.
        if (!AccountPatternManager.checkPhoneNumber(this, AccountPatternManager.CheckType.Register, phone)) {
            return;
        }

        showLoadingDialog(true);

        SiteApi api = RetrofitFactory.getInstance().create(SiteApi.class);

        RxUtils.applySchedulers(api.CheckMobile(phone, ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<CheckMobileResp>(this) {
                    @Override
                    public void onSuccess(CheckMobileResp response) {

                        // The meaning is the reverse of the code-change flow: code 0 means the
                        // number is taken and stops, code 1 means it is free and its captcha goes
                        // on to the SMS request.
                        if (response.code == 0){
                            showLoadingDialog(false);
                            showToast("手机已注册");
                        }else if (response.code == 1){
                            sendCaptcha(response.getCaptcha());
                        }
                    }

                    @Override
                    public void onFailure(String errorText) {
                        //失败
                        showLoadingDialog(false);
                        showToast(errorText);
                    }

                    // Also hides the dialog when the check stream completes, in addition to the
                    // explicit hides above.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }

    private void sendCaptcha(int captcha){

        SiteApi api = RetrofitFactory.getInstance().create(SiteApi.class);
        // Type 0 marks the request as registration; the number is read from the field again at
        // send time.
        RxUtils.applySchedulers(api.MobileCaptcha(mEtPhone.getText().toString().trim(), 0,encodeCaptcha(captcha), ServiceManager.getToken(),2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {

                        showLoadingDialog(false);
                        showToast("验证码已发送，请查收");
                        // The countdown starts only when the server accepts the send.
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(String errorText) {
                        //失败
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
    public String encodeCaptcha(int captcha){

        // For captcha 1: 1 ^ 4564 = 4565, so the string "4565" is what gets encoded.
        String captchaKey = String.valueOf(captcha ^ 4564);

        try{
            // Base64.DEFAULT appends a newline after the padding, and the second call encodes that
            // newline as well.
            captchaKey = Base64.encodeToString(captchaKey.getBytes("UTF-8"), Base64.DEFAULT);
            captchaKey = Base64.encodeToString(captchaKey.getBytes("UTF-8"), Base64.DEFAULT);
        }catch (Exception e){
            e.printStackTrace();
        }

        captchaKey = captchaKey.toLowerCase();

        // Keeps the second to fifth characters of the lower-cased double encoding; the result is
        // always four long because that encoding has at least eight characters.
        captchaKey = captchaKey.substring(1,5);

        return captchaKey;
    }
    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initViews created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Matches addActivity in initViews, ending MyApplication's tracking of this screen.
        MyApplication.removeActivity(this);
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
