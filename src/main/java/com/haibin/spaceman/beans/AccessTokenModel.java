/*
 * Wraps one AccessTokenData as the data payload of a ResponseNodata subclass, read and written
 * through a plain getter and setter.
 */
package com.haibin.spaceman.beans;

public class AccessTokenModel extends ResponseNodata {
    private AccessTokenData data;

    public AccessTokenData getData() {
        return data;
    }

    public void setData(AccessTokenData data) {
        this.data = data;
    }
}
