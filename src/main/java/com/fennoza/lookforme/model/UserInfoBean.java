/*
 * Profile record persisted through DBFlow's BaseModel, which gives the instance save, update and
 * delete. GetBaseInfoResp carries this same class as user_info, so a parsed profile can be saved
 * without copying it into another type.
 */
package com.fennoza.lookforme.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 用户信息: the signed-in user's profile as the server sends it, kept in the local database
 * (table and columns in UserInfoBean_Table).
 */
public class UserInfoBean extends BaseModel {
    /**
     * Fields are public and getters cover only some of them, so lng, lat, service_count, status,
     * city, video_status, audio_status and audio_duration are read through the fields themselves.
     */
    public int id;
    public String lng;
    public String lat;
    public String name;
    public String company;
    public int service_count;
    public int sex;
    public String birthday;
    /**
     * height is an int here, whereas Height picker entries hold text, so a chosen entry must be
     * converted before it is stored.
     */
    public int height;
    public String imgs;
    public int status;
    public String post;
    public String school;
    public int degree;
    public String major;
    public String city;
    public String brief;
    public String video;
    public int video_status;
    public String mobile;
    public String audio;
    public int audio_status;
    public int audio_duration;
    public int city_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }

    public String getImgs() {
        return imgs;
    }

    public String getPost() {
        return post;
    }

    public String getSchool() {
        return school;
    }

    public int getDegree() {
        return degree;
    }

    public String getMajor() {
        return major;
    }

    public String getBrief() {
        return brief;
    }

    public String getVideo() {
        return video;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAudio() {
        return audio;
    }

    public int getCity_id() {
        return city_id;
    }
}
