/*
 * Wraps a Baidu map PoiInfo together with a selected flag, so a list of candidate locations can
 * mark the one chosen; both values are set in the constructor and stay replaceable through
 * setters.
 */
package com.fennoza.lookforme.model;

import com.baidu.mapapi.search.core.PoiInfo;

/** 选择定位所需要poiinfo
 */
public class PoiInfoModel {
    private PoiInfo mPoiInfo;
    private boolean selected;

    public PoiInfoModel(PoiInfo mPoiInfo, boolean selected) {
        this.mPoiInfo = mPoiInfo;
        this.selected = selected;
    }

    public PoiInfo getPoiInfo() {
        return mPoiInfo;
    }

    public void setPoiInfo(PoiInfo mPoiInfo) {
        this.mPoiInfo = mPoiInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
