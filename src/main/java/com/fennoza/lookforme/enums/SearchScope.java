/*
 * Search scope codes: BASE is 0 and NEAR, the nearby range, is 1.
 */
package com.fennoza.lookforme.enums;

public enum SearchScope {
    BASE(0),
    NEAR(1);    // 附近范围

    private int mValue;

    SearchScope(int value) {
        this.mValue = value;
    }

    public int value() {
        return this.mValue;
    }
}
