/*
 * Adds a list of RecycingClassifyData to the ResponseNodata base response. The list starts empty,
 * so getData returns non-null unless setData stores null.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class RecycingClassifyDataModel extends ResponseNodata {
    private List<RecycingClassifyData> data = new ArrayList<>();

    public List<RecycingClassifyData> getData() {
        return data;
    }

    public void setData(List<RecycingClassifyData> data) {
        this.data = data;
    }
}
