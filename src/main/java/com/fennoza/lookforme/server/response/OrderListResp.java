/*
 * Order list response: int max and page fields plus a list of ListBean entries. Only the entries
 * implement Serializable, so a single order can pass through Java serialization while the response
 * itself cannot.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListResp extends ApiResponse {
    private int max;
    private int page;
    /**
     * Null until filled, not an empty list.
     */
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
     * A summary row holding both from_id and to_id, whereas OrderInfoResp.InfoBean has only to_id;
     * detail fields such as imgs and coupon_list are not present here.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int status;
        private int order_type;
        private int type;
        private int sub_type;
        private String title;
        /**
         * price is an int here but a string in OrderInfoResp.InfoBean, so a fractional price
         * cannot be held by this field.
         */
        private int price;
        private String unit;
        private int count;
        private String amount;
        private int from_id;
        private int to_id;
        private String name;
        private String avatar;
        private int sex;
        private String mobile;
        private String lat;
        private String lng;
        /**
         * add_time is a raw string, named differently from add_date in the detail bean; nothing
         * here parses it.
         */
        private String add_time;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getType() {
            return type;
        }

        public int getSub_type() {
            return sub_type;
        }

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getCount() {
            return count;
        }

        public String getAmount() {
            return amount;
        }

        public int getFrom_id() {
            return from_id;
        }

        public int getTo_id() {
            return to_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
