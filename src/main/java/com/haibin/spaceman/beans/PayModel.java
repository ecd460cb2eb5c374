/*
 * Adds a PayData payload to the ResponseNodata base response.
 */
package com.haibin.spaceman.beans;

public class PayModel extends ResponseNodata {
    PayData data;

    public PayData getData() {
        return data;
    }

    public void setData(PayData data) {
        this.data = data;
    }
}
