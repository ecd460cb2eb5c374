/*
 * Wraps a list of GoodsCouponListData as the payload of a ResponseNodata subclass; the list starts
 * empty, not null.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class GoodsCouponListModel extends ResponseNodata{

    List<GoodsCouponListData> data = new ArrayList<>();

    public List<GoodsCouponListData> getData() {
        return data;
    }

    public void setData(List<GoodsCouponListData> data) {
        this.data = data;
    }
}
