/*
 * Wraps one CommunityShopListData as the data payload of a ResponseNodata subclass.
 */
package com.haibin.spaceman.beans;

public class CommunityShopListModel extends ResponseNodata{

    private CommunityShopListData data;

    public CommunityShopListData getData() {
        return data;
    }

    public void setData(CommunityShopListData data) {
        this.data = data;
    }
}
