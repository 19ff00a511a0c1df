/*
 * Holds a price and its unit as two strings set once by the constructor; nothing here parses the
 * price into a number.
 */
package com.fennoza.lookforme.model;

/** 价格和单位
 */
public class Price {
    private String price;
    private String unit; // 次、小时、半天、天、月

    public Price(String price, String unit) {
        this.price = price;
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
