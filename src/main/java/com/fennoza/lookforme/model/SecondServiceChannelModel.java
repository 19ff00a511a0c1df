/*
 * Holds one channel entry on a second-level screen: a name, a description, an integer id and a
 * selected flag. Every value is passed to the constructor and stays mutable through setters, so
 * selection can be toggled in place without building a new object.
 */
package com.fennoza.lookforme.model;

/** 二级界面频道数据
 */
public class SecondServiceChannelModel {
    private String channelName;   // 频道名称
    private String channelDescribe; // 频道描述
    private int id; // 频道标识
    private boolean selected; // 是否选中了

    public SecondServiceChannelModel(String channelName, String channelDescribe, int id, boolean selected) {
        this.channelName = channelName;
        this.channelDescribe = channelDescribe;
        this.id = id;
        this.selected = selected;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelDescribe() {
        return channelDescribe;
    }

    public void setChannelDescribe(String channelDescribe) {
        this.channelDescribe = channelDescribe;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
