/*
 * Lets the signed-in user replace their phone number in two steps: get a verification code sent to
 * the new number, then submit the number with that code. A tap on the code button runs
 * checkMobile, which validates the typed number, refuses the current one and asks the server
 * whether it is taken; only a response code of 1 moves on to requestCaptcha, which requests the
 * SMS and starts the 60-second countdown. The next button runs submitNewPhone, which posts the
 * number and code along with the cached profile fields. On success it updates the cached user,
 * posts a refresh event and returns the number to the caller.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.AccountPatternManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.CheckMobileResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CaptchaCountdown;
import com.fennoza.lookforme.utils.RxUtils;

public class ChangePhoneActivity extends LFMBaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Built in initViews and started only after a code request succeeds; onDestroy cancels it so
     * it stops updating mTvCode.
     */
    CaptchaCountdown countDownTimer;
    /**
     * Number passed in by the caller under the "mobile" extra, read before layout so initViews can
     * prefill the phone field.
     */
    private String mobile;

    @Override
    protected void onPostCreateHook() {
        showNotice("更换手机号", true);
    }

    @Override
    protected void initBeforeLayout() {
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 60000 ms total with a 1000 ms tick, so the code button counts down for 60 seconds; it
        // needs mTvCode, which is why it is created here rather than in initBeforeLayout.
        countDownTimer = new CaptchaCountdown(60000L, 1000L, mTvCode);
        mEtPhone.setText(mobile);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                checkMobile();
                break;
            case R.id.tv_next:
                submitNewPhone();
                break;
        }
    }

    /**
     * First half of the flow: nothing is sent unless the number passes the Register format check
     * and differs from the number already on the cached profile.
     */
    private void checkMobile() {
        final String phone = mEtPhone.getText().toString().trim();

        if (!AccountPatternManager.checkPhoneNumber(this,
                AccountPatternManager.CheckType.Register, phone)) {
            return;
        }

        // Compares against the cached profile, so re-entering the current number is refused
        // without a network call.
        if (phone.equals(ServiceManager.getAccountManager().getUserInfo().mobile)) {
            showFailureToast("请输入新手机号");
            return;
        }

        // The dialog shown here is hidden by whichever callback finishes this request, and
        // requestCaptcha hides it again for its own request.
        showLoadingDialog(true);

        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).CheckMobile(phone, ServiceManager.getToken(), 2),
                this).subscribe(new ResultSubscriber<CheckMobileResp>(this) {
            @Override
            public void onSuccess(CheckMobileResp resp) {
                // Code 0 means the number is already registered, so no SMS is requested; code 1
                // hands the server's captcha value on; any other code does nothing visible except
                // onComplete hiding the dialog.
                if (resp.code == 0) {
                   showLoadingDialog(false);
                    showToast("手机已注册");
                } else if (resp.code == 1) {
                    requestCaptcha(resp.getCaptcha());
                }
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
     * Second half of the flow: both the phone and the typed code must pass the Register checks
     * before the edit request is sent.
     */
    private void submitNewPhone() {
        final String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (!AccountPatternManager.checkPhoneNumber(this,
                AccountPatternManager.CheckType.Register, phone)) {
            return;
        }

        if (!AccountPatternManager.checkValidateCode(this,
                AccountPatternManager.CheckType.Register, code)) {
            return;
        }

        showLoadingDialog(true);

        final UserApi api = RetrofitFactory.getInstance().create(UserApi.class);
        // The edit call carries the whole profile, so every other field is taken from the cached
        // user and sent back unchanged next to the new number.
        UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
        // A token from the FMAgent SDK is obtained for this event and sent with the edit.
        String fmToken = FMAgent.onEvent(this);
        RxUtils.applySchedulers(api.Edit(phone,
                        code,
                        userInfo.name,
                        userInfo.imgs,
                        userInfo.sex,
                        userInfo.company,
                        userInfo.city_id,
                        userInfo.degree,
                        userInfo.school,
                        userInfo.post,
                        userInfo.major,
                        userInfo.lng,
                        userInfo.lat,
                        userInfo.birthday,
                        userInfo.height,
                        userInfo.video,
                        userInfo.audio,
                        userInfo.audio_duration,
                        userInfo.brief,
                        ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(),
                        fmToken,
                        2)
                , this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                       showLoadingDialog(false);
                        // Only the mobile field of the cached user is changed and stored back; the
                        // posted event lets other listeners reload user info.
                        UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
                        userInfo.mobile = phone;
                        ServiceManager.getAccountManager().setUserInfo(userInfo);
                        BusManager.getInstance().post(new UserInfoRefreshEvent());
                        refreshData();

                        showSuccessToast("更换手机号成功");

                        // The launching intent is reused as result data, so the caller reads the
                        // new number under the same "mobile" key it passed in.
                        Intent data = getIntent();
                        data.putExtra("mobile", phone);
                        setResult(Activity.RESULT_OK, data);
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
     * Requests the SMS for the number currently in the field, sending the server's captcha value
     * in encoded form; the countdown starts only on success.
     */
    private void requestCaptcha(int captcha) {

        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).MobileCaptcha(
                mEtPhone.getText().toString().trim(),
                0, encodeCaptcha(captcha),
                ServiceManager.getToken(),
                2)
                ,this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        showLoadingDialog(false);
                        showToast("验证码已发送，请查收");
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });
    }


    /**
     * The captcha is XORed with a fixed constant, written as a decimal string, Base64-encoded
     * twice with DEFAULT flags (which add a trailing newline), lowercased, and cut to the four
     * characters at indexes 1 to 4.
     */
    public String encodeCaptcha(int captcha) {
        final int CAPTCHA_MAGIC = 0x11d4;
        String value = String.valueOf(captcha ^ CAPTCHA_MAGIC);
        try {
            value = Base64.encodeToString(value.getBytes("UTF-8"), android.util.Base64.DEFAULT);
            value = Base64.encodeToString(value.getBytes("UTF-8"), android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value.toLowerCase().substring(1, 5);
    }

    @Override
    protected void onDestroy() {
        // The timer may be null if the activity is destroyed before initViews runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
