/*
 * Always one decimal with DecimalFormat's default half-even rounding: 1.25 gives "1.2" and 3 gives
 * "3.0".
 */
package com.fennoza.lookforme.utils;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class NumberFormats {

    /**
     * 保留一位小数，如 1.5
     */
    public static String format(double value) {
        return new DecimalFormat("0.0").format(value);
    }
}
