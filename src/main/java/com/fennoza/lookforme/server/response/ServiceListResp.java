/*
 * Carries the user's own services as a list inside an ApiResponse. Each item is Serializable, so
 * it can travel in an Intent or Bundle, and its later fields have setters, so a screen can change
 * an item in place without building a new one.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 我的服务
 */
public class ServiceListResp extends ApiResponse {
    /**
     * Each element is one service; the getter hands out this same list, so changes made through
     * getServiceList reach this response.
     */
    private List<ServiceListBean> serviceList;

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    /**
     * Serializable lets an item travel between screens; any field added later must itself be
     * Serializable, or writing the item throws.
     */
    public static class ServiceListBean implements Serializable {
        private int id;
        private int type;
        private int sub_type;
        private int status;
        private String title;
        private String imgs;
        private String desc;
        private int mode;
        private String mode_desc;
        private int duration;
        private int target;
        /**
         * Price stays as the server's text, so no decimal rounding happens here; parse it where
         * arithmetic is needed.
         */
        private String price;
        private String lat;
        private String lng;
        private int service_time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getSub_type() {
            return sub_type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getImgs() {
            return imgs;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getMode_desc() {
            return mode_desc;
        }

        public void setMode_desc(String mode_desc) {
            this.mode_desc = mode_desc;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * lat, lng and service_time can only be written from outside this class; no getter returns
         * them.
         */
        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setService_time(int service_time) {
            this.service_time = service_time;
        }
    }
}
