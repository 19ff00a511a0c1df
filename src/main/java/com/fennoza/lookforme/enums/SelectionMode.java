/*
 * Single (0) or multiple (1) selection, with the code read through value().
 */
package com.fennoza.lookforme.enums;

public enum  SelectionMode {
    SINGLE(0),
    MULTI(1);

    private int mValue;

    SelectionMode (int value) {
        this.mValue = value;
    }

    public int value () {
        return this.mValue;
    }
}
