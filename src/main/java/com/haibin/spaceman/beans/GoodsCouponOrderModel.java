/*
 * Wraps a list of GoodsCouponOrderData as the payload of a ResponseNodata subclass; the list
 * starts empty, not null.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class GoodsCouponOrderModel extends ResponseNodata {

    List<GoodsCouponOrderData> data = new ArrayList<>();

    public List<GoodsCouponOrderData> getData() {
        return data;
    }

    public void setData(List<GoodsCouponOrderData> data) {
        this.data = data;
    }
}
