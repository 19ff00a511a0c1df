/*
 * Codes for where a list page comes from: own content 0, recommendations 1.
 */
package com.fennoza.lookforme.enums;

/**
 * 页面来源
 */
public enum ListSource {
    SELF(0),            // 自己
    RECOMMEND(1);       // 推荐

    private int mValue;

    ListSource(int value) {
        this.mValue = value;
    }

    public int value() {
        return this.mValue;
    }
}
