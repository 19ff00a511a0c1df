/*
 * Carries the version check in an ApiResponse: one data object with the latest version number and
 * a list of Integer versions under must_version.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.util.List;

/**
 * 版本检查
 */
public class UpgradeResp extends ApiResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version;
        private List<Integer> must_version;

        public int getVersion() {
            return version;
        }

        public List<Integer> getMust_version() {
            return must_version;
        }
    }
}
