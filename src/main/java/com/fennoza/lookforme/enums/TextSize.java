/*
 * Text size codes whose numbers do not follow size: BIG 0, MID 1, BIGGER 2, NORMAL 3.
 */
package com.fennoza.lookforme.enums;

public enum TextSize {
    BIG(0),
    MID(1),
    BIGGER(2),
    NORMAL(3);

    private int mValue;

    TextSize(int value) {
        this.mValue = value;
    }

    public int value() {
        return this.mValue;
    }
}
