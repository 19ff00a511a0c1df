/*
 * Login by code (0) or by password (1), with the number read through value().
 */
package com.fennoza.lookforme.enums;

public enum LoginMode {
    CODE(0),
    PASSWORD(1);

    private int mValue;

    LoginMode(int value) {
        this.mValue = value;
    }

    public int value() {
        return this.mValue;
    }
}
