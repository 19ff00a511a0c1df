package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's OverlayOptions: something drawn on the map.
 */
public abstract class OverlayOptions {
}
