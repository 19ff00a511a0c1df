/*
 * Exposes token and base_cfg as public fields with no getters, so callers read the fields
 * directly.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;
import com.fennoza.lookforme.model.BaseCfgBean;

/**
 * token 和基础配置
 */
public class GetTokenResp extends ApiResponse {
    public String token;
    public BaseCfgBean base_cfg;
}
