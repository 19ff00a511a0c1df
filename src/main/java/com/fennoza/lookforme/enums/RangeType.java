/*
 * Range selector codes: THREE is 0 and ALL is 1, returned by value().
 */
package com.fennoza.lookforme.enums;

public enum  RangeType {
    THREE         (0),
    ALL           (1);      // 全部

    private int mValue;

    RangeType (int value) {
        this.mValue = value;
    }

    public int value () {
        return this.mValue;
    }
}
