/*
 * Holds the server's answer to registration: ApiResponse's code and msg, plus a login_id.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 注册
 */
public class RegisterResp extends ApiResponse {
    private String login_id;

    public String getLogin_id() {
        return login_id;
    }
}
