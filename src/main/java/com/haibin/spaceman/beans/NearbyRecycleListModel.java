/*
 * Extends ResponseNodata with a list of NearbyRecycleListData. It starts empty rather than null,
 * and setData stores the given list itself.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class NearbyRecycleListModel extends ResponseNodata {
    private List<NearbyRecycleListData> data=new ArrayList<>();

    public List<NearbyRecycleListData> getData() {
        return data;
    }

    public void setData(List<NearbyRecycleListData> data) {
        this.data = data;
    }
}
