/*
 * Withdrawal record response with an int max and a list of entries; each entry keeps price and
 * time as strings and status and from_type as int codes whose meanings are not defined here.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.util.List;

/**
 * 提现记录
 */
public class CashListResp extends ApiResponse {
    private int max;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String price;
        private int status;
        private int from_type;
        private String time;

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public int getFrom_type() {
            return from_type;
        }

        public String getTime() {
            return time;
        }
    }
}
