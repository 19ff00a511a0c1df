/*
 * Immutable row of three display strings, set in the constructor and read back by getOne, getTwo
 * and getThree in column order.
 */
package com.fennoza.lookforme.model;

/** 奖励表的一行（三列）
 */
public class AwardModel {
    private String one;
    private String two;
    private String three;

    public AwardModel(String one, String two, String three) {
        this.one = one;
        this.two = two;
        this.three = three;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
