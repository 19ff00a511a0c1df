/*
 * Adds no field; getCode only exposes the code field inherited from ApiResponse.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 添加服务：code 0 已发布，1 该类型服务已发布过
 */
public class AddServiceResp extends ApiResponse {
    public int getCode() {
        return code;
    }
}
