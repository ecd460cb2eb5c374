/*
 * Response envelope whose data is a single ShopInfoData object.
 */
package com.haibin.spaceman.beans;

public class ShopInfoModel extends ResponseNodata {
    private ShopInfoData data;

    public ShopInfoData getData() {
        return data;
    }
}
