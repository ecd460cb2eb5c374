/*
 * Extends ResponseNodata with a list of MyCouponListData. It starts empty rather than null, and
 * setData replaces it with the given list.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class MyCouponListModel extends ResponseNodata {

    private List<MyCouponListData> data=new ArrayList<>();

    public List<MyCouponListData> getData() {
        return data;
    }

    public void setData(List<MyCouponListData> data) {
        this.data = data;
    }
}
