/*
 * Builds the signed credential set for a token request. Field initializers draw a four-character
 * lowercase random string and the current time in milliseconds. The constructor then hashes these
 * with the app id and secret into a lowercase MD5 signature. Callers read the values through the
 * getters and send them as separate request parameters.
 */
package com.fennoza.lookforme.server.request;

import com.bravevia.base.utils.Md5Utils;
import com.bravevia.base.utils.RandomStrings;

public class GetTokenReq {
    private String app_id = "YOUR_APP_ID";
    private String pwd = "YOUR_APP_SECRET";
    private int from = 2;
    private String random_str = RandomStrings.randomAlphanumeric(4).toLowerCase();
    private long timestamp = System.currentTimeMillis();
    private String signature;
    private int P = 4;

    public GetTokenReq() {
        // The inputs are joined with "&" in a fixed order. For example, random "k3x9" and
        // timestamp 1700 give md5 of app_id&pwd&k3x9&1700. None of the setters recompute the
        // signature, so changing an input after construction needs a matching setSignature call.
        signature = Md5Utils.md5(app_id + "&" + pwd + "&" + random_str + "&" + timestamp).toLowerCase();
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getRandom_str() {
        return random_str;
    }

    public void setRandom_str(String random_str) {
        this.random_str = random_str;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This int overload widens the value to long.
     */
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getP() {
        return P;
    }

    public void setP(int P) {
        this.P = P;
    }
}
