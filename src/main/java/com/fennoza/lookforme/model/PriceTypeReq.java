/*
 * Holds the five price tiers of a service as strings and turns them into display text. toString
 * lists every tier that is set, while getPrice picks a single amount by a fixed priority. Both
 * treat an empty string or a value that parses to 0 as unset.
 */
package com.fennoza.lookforme.model;

import android.text.TextUtils;

/**
 *  价格信息
 */

public class PriceTypeReq {
    private String one; // 一次价格
    private String hour; // 每小时价格
    private String half_day; // 半天价格
    private String day; // 一天价格
    private String month; // 月价格

    /**
     * Starting each tier at an empty string lets toString and getPrice call equals on a freshly
     * built object without a null check.
     */
    public PriceTypeReq() {
        one = "";
        hour = "";
        half_day = "";
        day = "";
        month = "";
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getHalf_day() {
        return half_day;
    }

    public void setHalf_day(String half_day) {
        this.half_day = half_day;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public String toString() {
        String info = "";
        // Example: one "0", hour "20", day "100" and the rest empty build "20元/小时，100元/天，" here,
        // and the return step trims the final full-width comma.
        info += (one.equals("") || Integer.parseInt(one) == 0) ? "" : one + "元/次，";
        info += (hour.equals("") || Integer.parseInt(hour) == 0) ? "" : hour + "元/小时，";
        info += (half_day.equals("") || Integer.parseInt(half_day) == 0) ? "" : half_day + "元/半天，";
        info += (day.equals("") || Integer.parseInt(day) == 0) ? "" : day + "元/天，";
        info += (month.equals("") || Integer.parseInt(month) == 0) ? "" : month + "元/月，";
        // 去掉末尾的逗号
        return info.isEmpty() ? info : info.substring(0, info.length() - 1);
    }
    /**
     * Returns the first set, non-zero tier in the order one, hour, half_day, day, month, or an
     * empty string if none qualifies; for example one "", hour "0" and half_day "50" yield "50".
     */
    public String getPrice(){
        String info = "";
        try {
            String m_one = (one.equals("") || Integer.parseInt(one) == 0) ? "" : one;
            String m_hour = (hour.equals("") || Integer.parseInt(hour) == 0) ? "" : hour;
            String m_half_day = (half_day.equals("") || Integer.parseInt(half_day) == 0) ? "" : half_day ;
            String m_day = (day.equals("") || Integer.parseInt(day) == 0) ? "" : day;
            String m_month = (month.equals("") || Integer.parseInt(month) == 0) ? "" : month ;
            if (!TextUtils.isEmpty(m_one)) {
                info =  m_one;
            } else if (!TextUtils.isEmpty(m_hour)) {
                info =  m_hour;
            } else if (!TextUtils.isEmpty(m_half_day)) {
                info = m_half_day;
            } else if (!TextUtils.isEmpty(m_day)) {
                info =  m_day;
            } else if (!TextUtils.isEmpty(m_month)) {
                info =  m_month;
            }

        }catch (NumberFormatException e){
            // All five values are parsed before info is assigned, so a non-numeric tier lands here
            // and the method returns an empty string.
            e.printStackTrace();
        }
        return info;
    }
}
