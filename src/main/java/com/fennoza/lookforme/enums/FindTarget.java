/*
 * Person-search direction codes, Find_Other 0 and Find_Me 1, exposed by value().
 */
package com.fennoza.lookforme.enums;

/**
 * 寻人模式
 */
public enum FindTarget {
    Find_Other(0),
    Find_Me(1);

    private int mValue;

    FindTarget(int _Value) {
        mValue = _Value;
    }

    public int value() {
        return mValue;
    }
}
