/*
 * Coupon list response; unlike BillListResp and CashListResp it carries no max field beside the
 * list.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListResp extends ApiResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The id is a string here, while coupons inside OrderInfoResp use int ids and double
         * amounts, so values are not interchangeable without conversion.
         */
        private String id;
        private int type;
        private int status;
        private int amount;
        private int min_price;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getAmount() {
            return amount;
        }

        public int getMin_price() {
            return min_price;
        }
    }
}
