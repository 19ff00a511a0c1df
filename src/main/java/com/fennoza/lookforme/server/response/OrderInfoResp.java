/*
 * Order detail response in three parts: the order in InfoBean, plus ComplaintBean and ExplainBean,
 * each holding a date string and either text or a status code. Every class here implements
 * Serializable, so a new nested type must implement it as well. Parts the reply leaves out stay
 * null, so callers check complaint and explain before use.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderInfoResp extends ApiResponse implements Serializable {
    private InfoBean info;
    private ComplaintBean complaint;
    private ExplainBean explain;

    public InfoBean getInfo() {
        return info;
    }

    public ComplaintBean getComplaint() {
        return complaint;
    }

    public ExplainBean getExplain() {
        return explain;
    }

    /**
     * Order fields as received; status is the only one with a setter, so it alone can be updated
     * in place after parsing while the rest keep their server values.
     */
    public static class InfoBean implements Serializable {
        private int id;
        private int status;
        private int order_type;
        private int type;
        private int sub_type;
        private String title;
        /**
         * price, amount and mode are strings here, while OrderListResp.ListBean keeps price as an
         * int and GetUserInfoResp keeps mode as an int, so values are not copied between them
         * without conversion.
         */
        private String price;
        private String unit;
        /**
         * count is an int that reads 0 when absent; amount arrives separately and is not computed
         * from price and count here.
         */
        private int count;
        private String amount;
        private String mode;
        private String mode_desc;
        private String name;
        private String avatar;
        private int sex;
        private String mobile;
        private String imgs;
        private String lat;
        private String lng;
        /**
         * to_id and coupon_id are ints, so 0 is what callers see when the value is absent.
         */
        private int to_id;
        private int coupon_id;
        /**
         * Dates and times are kept as raw strings; nothing here parses or compares them.
         */
        private String add_date;
        private String update_date;
        private String leave_time;
        private String leave_explain_time;
        /**
         * Null until filled; each coupon's amount and min_price are doubles, unlike the int
         * amounts in CouponListResp.
         */
        private List<CouponListBean> coupon_list;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getPrice() {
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

        public String getMode() {
            return mode;
        }

        public String getMode_desc() {
            return mode_desc;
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

        public String getImgs() {
            return imgs;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getTo_id() {
            return to_id;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public String getAdd_date() {
            return add_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getLeave_time() {
            return leave_time;
        }

        public String getLeave_explain_time() {
            return leave_explain_time;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public static class CouponListBean implements Serializable {
            private int id;
            private int type;
            private int status;
            /**
             * Doubles keep fractional values such as 0.5; comparing them with the string price
             * means parsing that price first.
             */
            private double amount;
            private double min_price;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public double getAmount() {
                return amount;
            }

            public double getMin_price() {
                return min_price;
            }
        }
    }

    /**
     * Complaint attached to the order, holding its text and date as strings.
     */
    public static class ComplaintBean implements Serializable {
        private String content;
        private String add_date;

        public String getContent() {
            return content;
        }

        public String getAdd_date() {
            return add_date;
        }
    }

    /**
     * status is an int code whose meaning is not defined here, paired with the date it was added.
     */
    public static class ExplainBean implements Serializable {
        private int status;
        private String add_date;

        public int getStatus() {
            return status;
        }

        public String getAdd_date() {
            return add_date;
        }
    }
}
