/*
 * Event carrying one tab position, fixed at construction, with no range check.
 */
package com.fennoza.lookforme.event;

/**
 * 切换首页底部标签
 */
public class MainTabScrollEvent {

    private int position;

    public MainTabScrollEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
