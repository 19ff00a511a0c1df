/*
 * Carries the figures of the student recruitment sponsorship reward: how many rewards were won,
 * the amount per reward, and the totals for this month and this year. Every value is kept as a
 * String, so no arithmetic or number formatting happens here and callers get the text exactly as
 * it was passed in.
 */
package com.fennoza.lookforme.model;

/** 学员招聘赢赞助费
 */
public class StudentReward {
    private String count; // 已赢赞助次数
    private String reward_once; // 一次获得多少钱
    private String reward_month; // 本月已赢多少钱
    private String reward_year; // 本年已赢多少钱

    public StudentReward(String count, String reward_once, String reward_month, String reward_year) {
        this.count = count;
        this.reward_once = reward_once;
        this.reward_month = reward_month;
        this.reward_year = reward_year;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getReward_once() {
        return reward_once;
    }

    public void setReward_once(String reward_once) {
        this.reward_once = reward_once;
    }

    public String getReward_month() {
        return reward_month;
    }

    public void setReward_month(String reward_month) {
        this.reward_month = reward_month;
    }

    public String getReward_year() {
        return reward_year;
    }

    public void setReward_year(String reward_year) {
        this.reward_year = reward_year;
    }
}
