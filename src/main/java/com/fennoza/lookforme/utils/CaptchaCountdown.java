/*
 * Countdown for a code-request button: each tick disables the view and shows the whole seconds
 * left, and the finish re-enables it with the retry label; start() must be called to begin.
 */
package com.fennoza.lookforme.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒计时期间按钮不可点击并显示剩余秒数，结束后可重新获取
 */
public class CaptchaCountdown extends CountDownTimer {
    private TextView mTextView;

    public CaptchaCountdown(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates, so 1999 ms left shows "1s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("重新获取");
    }
}
