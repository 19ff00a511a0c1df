/*
 * Bill list response: an int max plus a list of entries, each with an int type and text fields for
 * title, amounts, counterpart name, avatar and time. Amounts are strings, so any arithmetic on
 * them needs parsing by the caller.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.util.List;

/**
 * 账单列表
 */
public class BillListResp extends ApiResponse {
    private int max;
    /**
     * Null rather than empty until filled, so callers check it before iterating.
     */
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int type;
        private String title;
        private String amount;
        private String order_amount;
        private String from_name;
        private String from_avatar;
        private String add_time;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getFrom_name() {
            return from_name;
        }

        public String getFrom_avatar() {
            return from_avatar;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
