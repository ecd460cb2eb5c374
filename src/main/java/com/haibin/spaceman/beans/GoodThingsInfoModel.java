/*
 * Wraps one GoodThingsInfoData as the data payload of a ResponseNodata subclass.
 */
package com.haibin.spaceman.beans;

public class GoodThingsInfoModel extends ResponseNodata {
    private GoodThingsInfoData data;

    public GoodThingsInfoData getData() {
        return data;
    }

    public void setData(GoodThingsInfoData data) {
        this.data = data;
    }
}
