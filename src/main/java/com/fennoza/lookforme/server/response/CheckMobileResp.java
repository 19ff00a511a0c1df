package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 手机号是否已注册：code 0 已注册，1 未注册；captcha 换算后随 mobile-captcha 回传
 */
public class CheckMobileResp extends ApiResponse {
    private int captcha;

    public int getCaptcha() {
        return captcha;
    }
}
