/*
 * Carries one page of the user's team in an ApiResponse, with a page number, a max value and a
 * can_recommend value at the top level and again on each member. Both the response and its members
 * are Serializable, so a whole page can be passed between screens.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 我的团队
 */
public class TeamResp extends ApiResponse implements Serializable {
    private int max;
    private int page;
    private int can_recommend;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public int getPage() {
        return page;
    }

    public int getCan_recommend() {
        return can_recommend;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String imgs;
        /**
         * add_time stays as the server's text; no date parsing happens here.
         */
        private String add_time;
        private int can_recommend;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getCan_recommend() {
            return can_recommend;
        }
    }
}
