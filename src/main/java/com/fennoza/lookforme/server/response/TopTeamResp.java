/*
 * Carries one page of another person's team and sorts its members nearest-first by the same
 * distance rule as ServiceResp items. Unlike those items, members here are not Serializable, so
 * they cannot go into an Intent as Serializable extras.
 */
package com.fennoza.lookforme.server.response;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bravevia.base.net.ApiResponse;
import com.fennoza.lookforme.manger.ServiceManager;

import java.util.List;

/**
 * 某人的团队
 */
public class TopTeamResp extends ApiResponse {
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

    public static class ListBean implements Comparable<ListBean> {
        private int id;
        private String name;
        private String imgs;
        private int type;
        private int sub_type;
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public int getType() {
            return type;
        }

        public int getSub_type() {
            return sub_type;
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
            // Members lacking lat or lng get Double.MAX_VALUE and sort last; equal distances give
            // 0, so this ordering is not consistent with equals.
            return Double.compare(distance(), o.distance());
        }

        /**
         * Recomputed on each comparison against ServiceManager's current position; a coordinate
         * that is not numeric text makes Double.valueOf throw and stops the sort.
         */
        private double distance() {
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                return Double.MAX_VALUE;
            }
            return DistanceUtil.getDistance(new LatLng(Double.valueOf(lat), Double.valueOf(lng)),
                    new LatLng(Double.valueOf(ServiceManager.getLat()), Double.valueOf(ServiceManager.getLng())));
        }
    }
}
