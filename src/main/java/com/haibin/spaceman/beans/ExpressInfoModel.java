/*
 * Wraps one ExpressInfoData as the data payload of a ResponseNodata subclass.
 */
package com.haibin.spaceman.beans;

public class ExpressInfoModel extends ResponseNodata {
    private ExpressInfoData data;

    public ExpressInfoData getData() {
        return data;
    }

    public void setData(ExpressInfoData data) {
        this.data = data;
    }
}
