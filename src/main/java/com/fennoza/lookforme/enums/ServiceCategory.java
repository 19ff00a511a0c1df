/*
 * Service category codes: Food 0, Tourism 1, Game 2, in declaration order.
 */
package com.fennoza.lookforme.enums;

public enum ServiceCategory {
    Food(0),
    Tourism(1),
    Game(2);

    private int mValue;

    ServiceCategory(int _value) {
        mValue = _value;
    }

    public int value() {
        return mValue;
    }
}
