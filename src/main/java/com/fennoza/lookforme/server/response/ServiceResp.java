/*
 * Carries one page of a service listing and lets its items be sorted nearest-first. Each item
 * keeps its own coordinates as text. compareTo measures each item against the position
 * ServiceManager reports at the moment of comparison, so a sort uses whatever position is current
 * while it runs.
 */
package com.fennoza.lookforme.server.response;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bravevia.base.net.ApiResponse;
import com.fennoza.lookforme.manger.ServiceManager;

import java.io.Serializable;
import java.util.List;

/**
 * 服务列表
 */
public class ServiceResp extends ApiResponse {
    private int page;
    private int has_more;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public int getHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Items are Serializable for passing between screens and Comparable by distance only, so
     * compareTo returns 0 for two different items that are equally far away; a TreeSet or TreeMap
     * keyed on them would keep just one of them.
     */
    public static class ListBean implements Serializable, Comparable<ListBean> {
        private int id;
        private int user_id;
        private String name;
        private String imgs;
        private String title;
        private String desc;
        private int type;
        private String type_code;
        private int sub_type;
        private String price;
        private int mode;
        private String mode_desc;
        private int target;
        private int service_time;
        private int is_top;
        private int service_count;
        private String post;
        private String company;
        private String mobile;
        private String video;
        private String audio;
        private int audio_duration;
        private int height;
        private int birthday;
        private int city_id;
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public String getType_code() {
            return type_code;
        }

        public int getSub_type() {
            return sub_type;
        }

        public String getPrice() {
            return price;
        }

        public int getMode() {
            return mode;
        }

        public String getMode_desc() {
            return mode_desc;
        }

        public int getTarget() {
            return target;
        }

        public int getService_time() {
            return service_time;
        }

        public int getIs_top() {
            return is_top;
        }

        public int getService_count() {
            return service_count;
        }

        public String getPost() {
            return post;
        }

        public String getCompany() {
            return company;
        }

        public String getMobile() {
            return mobile;
        }

        public String getVideo() {
            return video;
        }

        public String getAudio() {
            return audio;
        }

        public int getAudio_duration() {
            return audio_duration;
        }

        public int getHeight() {
            return height;
        }

        public int getBirthday() {
            return birthday;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        /**
         * 按与当前位置的距离排序，近的在前
         */
        @Override
        public int compareTo(ListBean o) {
            // Example: an item at distance 500 and one with no lat compare as 500 against
            // Double.MAX_VALUE, so the first sorts earlier; two items both lacking coordinates
            // compare equal and keep their order under a stable sort such as Collections.sort.
            return Double.compare(distance(), o.distance());
        }

        /**
         * Computed fresh on every call, so sorting n items makes about 2·n·log n distance
         * computations.
         */
        private double distance() {
            // TextUtils.isEmpty covers null as well as empty, so an item missing either coordinate
            // goes after every item that has both.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                return Double.MAX_VALUE;
            }
            // Double.valueOf throws NumberFormatException if a coordinate is not numeric text, and
            // that exception escapes compareTo and aborts the sort.
            return DistanceUtil.getDistance(new LatLng(Double.valueOf(lat), Double.valueOf(lng)),
                    new LatLng(Double.valueOf(ServiceManager.getLat()), Double.valueOf(ServiceManager.getLng())));
        }
    }
}
