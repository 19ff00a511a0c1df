/*
 * Carries the invite ranking as a list of Serializable entries inside an ApiResponse, read through
 * getters only.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请排行
 */
public class TopThreeResp extends ApiResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String imgs;
        /**
         * num is text as the server sent it; parse it before comparing ranks numerically, since
         * string order puts 10 before 9.
         */
        private String num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public String getNum() {
            return num;
        }
    }
}
