/*
 * Computes the great-circle distance in metres between two GeoPoints. Each point is turned into a
 * unit vector on a sphere, the straight chord between the two vectors is measured, and asin
 * converts that chord into an arc length. A null point throws IllegalArgumentException.
 */
package com.fennoza.lookforme.utils;

/**
 * 根据 经纬度计算两点间距离
 */
public class GeoDistance {
    /**
     * @param p1 第一个点
     * @param p2 第二个点
     * @return p1<-->p2的距离
     */
    public static double distance(GeoPoint p1, GeoPoint p2) {
        if (null == p1 || null == p2) {
            throw new IllegalArgumentException("非法坐标值，不能为null");
        }

        // 地球直径（米）
        double EARTH_DIAMETER = 1.27420015798544E07;

        double lon1 = p1.longitude;
        double lat1 = p1.latitude;

        double lon2 = p2.longitude;
        double lat2 = p2.latitude;

        // 角度转弧度
        double radLng1 = lon1 * 0.01745329251994329;
        double radLng2 = lon2 * 0.01745329251994329;

        double radLat1 = lat1 * 0.01745329251994329;
        double radLat2 = lat2 * 0.01745329251994329;

        double a = Math.sin(radLng1);
        double b = Math.sin(radLat1);
        double c = Math.cos(radLng1);
        double d = Math.cos(radLat1);
        double e = Math.sin(radLng2);
        double f = Math.sin(radLat2);

        double g = Math.cos(radLng2);
        double h = Math.cos(radLat2);

        double[] l1 = new double[3];
        // Unit vector (cos lat · cos lng, cos lat · sin lng, sin lat); l2 below is built the same
        // way for the second point.
        l1[0] = c * d;
        l1[1] = d * a;
        l1[2] = b;
        double[] l2 = new double[3];
        l2[0] = g * h;
        l2[1] = h * e;
        l2[2] = f;
        double s = 0;
        s = Math.sqrt((l1[0] - l2[0]) * (l1[0] - l2[0])
                + (l1[1] - l2[1]) * (l1[1] - l2[1])
                + (l1[2] - l2[2]) * (l1[2] - l2[2]));
        // On a unit sphere the chord is 2·sin(θ/2), so asin(s/2) is half the central angle, and
        // half the angle times the diameter equals radius × θ. Two points 90° apart give s = √2,
        // asin(0.707) = π/4, and about 1.0008e7 m.
        s = Math.asin(s / 2) * EARTH_DIAMETER;
        return s;
    }
}
