/*
 * Formats a date as year-month-day with a fresh SimpleDateFormat per call, so no formatter is
 * shared across threads.
 */
package com.fennoza.lookforme.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 格式化为 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
