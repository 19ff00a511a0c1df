/*
 * Carries one published time-selling offer in an ApiResponse: a single data object with a type
 * code, whole service hours and a price kept as text, all read-only.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 已发布的卖时间
 */
public class ServiceGroupInfoResp extends ApiResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type_code;
        private int service_hour;
        private String price;

        public String getType_code() {
            return type_code;
        }

        public int getService_hour() {
            return service_hour;
        }

        public String getPrice() {
            return price;
        }
    }
}
