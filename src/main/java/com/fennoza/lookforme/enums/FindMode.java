/*
 * Search style codes: Recommend is 0 and FindBySelf is 1, read through value().
 */
package com.fennoza.lookforme.enums;

/**
 * 推荐搜索方式
 */
public enum FindMode {
    Recommend(0),
    FindBySelf(1);

    private int mValue;

    FindMode(int _Value) {
        mValue = _Value;
    }

    public int value() {
        return mValue;
    }
}
