/*
 * Wraps a list of GoodThingsListData as the payload of a ResponseNodata subclass; the list starts
 * empty rather than null.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class GoodThingsListModel extends ResponseNodata {
    private List<GoodThingsListData> data = new ArrayList<>();

    public List<GoodThingsListData> getData() {
        return data;
    }

    public void setData(List<GoodThingsListData> data) {
        this.data = data;
    }
}
