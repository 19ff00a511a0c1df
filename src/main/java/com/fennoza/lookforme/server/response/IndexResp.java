/*
 * Nearby response: a list of entries, each with a name, image text, a sub_type code and a position
 * as lat and lng strings that must be parsed before any numeric use.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.util.List;

/**
 * 附近
 */
public class IndexResp extends ApiResponse {
    /**
     * Null until filled; no max or page field accompanies this list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String imgs;
        private int sub_type;
        private String lat;
        private String lng;

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public int getSub_type() {
            return sub_type;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
