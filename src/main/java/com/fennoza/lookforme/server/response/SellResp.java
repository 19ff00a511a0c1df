/*
 * Sell response that wraps everything in one data object: an int user count, a total amount
 * string, a NewUserBean with a name and images, and a list of per-service rows.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.util.List;

/**
 * 卖时间
 */
public class SellResp extends ApiResponse {
    /**
     * Null until filled, so getData must be checked before reading any nested value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userCount;
        private String amount;
        private NewUserBean newUser;
        private List<ListBean> list;

        public int getUserCount() {
            return userCount;
        }

        public String getAmount() {
            return amount;
        }

        public NewUserBean getNewUser() {
            return newUser;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class NewUserBean {
            private String name;
            private String imgs;

            public String getName() {
                return name;
            }

            public String getImgs() {
                return imgs;
            }
        }

        /**
         * One row with an id, a name, a single img string (unlike the imgs fields used elsewhere),
         * plus subTypeName, price, times and amount.
         */
        public static class ListBean {
            private int id;
            private String name;
            private String img;
            private String subTypeName;
            private String price;
            /**
             * times is the only int among these values; price and amount stay strings, and nothing
             * here relates them to each other.
             */
            private int times;
            private String amount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getSubTypeName() {
                return subTypeName;
            }

            public String getPrice() {
                return price;
            }

            public int getTimes() {
                return times;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
