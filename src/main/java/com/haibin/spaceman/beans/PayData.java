/*
 * Read-only holder of the parameters a WeChat pay request needs; every value, timestamp included,
 * is a string.
 */
package com.haibin.spaceman.beans;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters; the JSON key "package" is a Java keyword.
 */
public class PayData {
    private String appid;
    private String partnerid;
    private String prepay_id;
    private String noncestr;
    private String timestamp;
    /**
     * Maps the JSON key onto packages; without it Gson would look for a key named packages and
     * leave this field null.
     */
    @SerializedName("package")
    private String packages;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackages() {
        return packages;
    }

    public String getSign() {
        return sign;
    }
}
