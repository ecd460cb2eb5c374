/*
 * Response whose data is a list of ActivityListData; the other fields come from ResponseNodata.
 */
package com.haibin.spaceman.beans;

import java.util.List;

public class ActivityListModel extends ResponseNodata {
    private List<ActivityListData> data;

    public List<ActivityListData> getData() {
        return data;
    }
}
