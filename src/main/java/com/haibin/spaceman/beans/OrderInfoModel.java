/*
 * Response envelope whose data is a single OrderInfoData object.
 */
package com.haibin.spaceman.beans;

public class OrderInfoModel extends ResponseNodata {
    private OrderInfoData data;

    public OrderInfoData getData() {
        return data;
    }
}
