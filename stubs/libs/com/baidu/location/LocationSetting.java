package com.baidu.location;

import java.util.Arrays;

/**
 * Stand-in helper for the Baidu location and geocoder stand-ins: the position they report, read
 * from the Java system property {@value #PROPERTY} as
 * "latitude,longitude,city,address[,poi name@poi address]..." (Baidu bd09ll coordinates), by
 * default (unset or empty) People's Square in Shanghai.
 */
public final class LocationSetting {

    public static final String PROPERTY = "baidu.location";
    private static final String DEFAULT = "31.237099,121.480241,上海市,上海市黄浦区人民大道200号,"
            + "人民广场@上海市黄浦区人民大道120号,上海博物馆@上海市黄浦区人民大道201号,上海大剧院@上海市黄浦区人民大道300号";

    public final double latitude;
    public final double longitude;
    public final String city;
    public final String address;
    /**
     * Points of interest around the position, each {name, address}.
     */
    public final String[][] pois;

    private LocationSetting(String[] fields) {
        latitude = Double.parseDouble(fields[0].trim());
        longitude = Double.parseDouble(fields[1].trim());
        city = fields[2].trim();
        address = fields[3].trim();
        pois = new String[fields.length - 4][];
        for (int i = 4; i < fields.length; i++) {
            pois[i - 4] = Arrays.copyOf(fields[i].trim().split("@", 2), 2);
        }
    }

    public static LocationSetting read() {
        String value = System.getProperty(PROPERTY, "");
        return new LocationSetting((value.isEmpty() ? DEFAULT : value).split(","));
    }
}
