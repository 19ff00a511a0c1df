/*
 * Wraps the current user's profile in the database-backed UserInfoBean, so the parsed object can
 * be saved as is.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;
import com.fennoza.lookforme.model.UserInfoBean;

/**
 * 当前用户资料
 */
public class GetBaseInfoResp extends ApiResponse {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }
}
