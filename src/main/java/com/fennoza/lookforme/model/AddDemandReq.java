/*
 * Holds the fields sent when publishing a demand: two type levels, a sex filter, a target and a
 * description. Each has a plain getter and setter with no checks. Ints default to 0, so an unset
 * sex means 不限 by its own note, and unset types stay 0.
 */
package com.fennoza.lookforme.model;

/** 发布需求的请求参数
 */
public class AddDemandReq {
    private int type; // 一级类型
    private int sub_type; // 二级类型
    private int sex; // 0 不限，1 男，2 女
    private String target;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
