/*
 * Carries one page of footprint posts in an ApiResponse, together with a page number and a max
 * value; each post carries its author's id, name and head image beside its own content.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.util.List;

/**
 * 足迹
 */
public class TraceListResp extends ApiResponse {
    private int max;
    private int page;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Posts are not Serializable, unlike several other list items in this package, so they cannot
     * go into an Intent as Serializable extras.
     */
    public static class ListBean {
        private int id;
        private int user_id;
        private String user_name;
        private String head_img;
        private String content;
        private String imgs;
        private String addr;
        /**
         * show_time is display text, not a timestamp; nothing here parses it.
         */
        private String show_time;
        private int status;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getContent() {
            return content;
        }

        public String getImgs() {
            return imgs;
        }

        public String getAddr() {
            return addr;
        }

        public String getShow_time() {
            return show_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
