package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu's PoiInfo: a point of interest.
 */
public class PoiInfo {

    public String name;
    public String address;
}
