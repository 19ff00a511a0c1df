/*
 * Mutable coordinate pair in public double fields, each 0.0 until assigned.
 */
package com.fennoza.lookforme.utils;

/**
 * 经纬度坐标点
 */
public class GeoPoint {
    public double longitude;
    public double latitude;
}
