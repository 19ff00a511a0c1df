/*
 * Two complaint kinds, Tousu and Shensu, mapped by value() to 0 and 1.
 */
package com.fennoza.lookforme.enums;

public enum ComplaintType {
    Tousu(0),
    Shensu(1);

    private int mValue;

    ComplaintType(int _value) {
        this.mValue = _value;
    }

    public int value() {
        return this.mValue;
    }
}
