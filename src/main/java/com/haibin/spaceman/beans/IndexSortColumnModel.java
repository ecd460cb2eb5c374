/*
 * Extends ResponseNodata with a list of IndexSortColumnData. It starts empty rather than null, and
 * setData stores the given list itself.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class IndexSortColumnModel extends ResponseNodata {

    private List<IndexSortColumnData> data=new ArrayList<>();

    public List<IndexSortColumnData> getData() {
        return data;
    }

    public void setData(List<IndexSortColumnData> data) {
        this.data = data;
    }
}
