/*
 * Response envelope whose data is a list of CouponListData rows.
 */
package com.haibin.spaceman.beans;

import java.util.List;

public class CouponListModel extends ResponseNodata {
    private List<CouponListData> data;

    public List<CouponListData> getData() {
        return data;
    }
}
