/*
 * Extends ResponseNodata with a list of MyOrderListData. It starts as an empty ArrayList, so
 * getData is non-null unless setData(null) is called.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListDataModel extends ResponseNodata {

    private List<MyOrderListData> data=new ArrayList<>();

    public List<MyOrderListData> getData() {
        return data;
    }

    public void setData(List<MyOrderListData> data) {
        this.data = data;
    }
}
