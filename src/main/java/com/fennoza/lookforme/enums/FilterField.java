/*
 * Filter columns with fixed integer codes 0 to 4, in declaration order, read through value().
 */
package com.fennoza.lookforme.enums;

/**
 * 筛选栏目
 */
public enum FilterField {
    SEX(0),
    SUB_TYPE(1),
    TARGET(2),
    SUBJECTS(3),
    CITY(4);

    private int mValue;

    FilterField(int value) {
        this.mValue = value;
    }

    public int value() {
        return mValue;
    }
}
