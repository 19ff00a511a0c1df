package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 添加服务
 */
public class AddServiceResp extends ApiResponse {

    public int getCode() {
        return code;
    }
}
