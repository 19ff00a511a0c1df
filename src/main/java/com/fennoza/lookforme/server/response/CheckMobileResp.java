package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 手机号是否已注册；未注册时带发短信用的 captcha
 */
public class CheckMobileResp extends ApiResponse {
    private int captcha;

    public int getCaptcha() {
        return captcha;
    }
}
