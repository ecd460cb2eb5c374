/*
 * Extends ResponseNodata with a list of GoodsSpecData that starts as an empty ArrayList. getData
 * never returns null unless setData(null) is called.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecModel extends ResponseNodata{



    private List<GoodsSpecData> data=new ArrayList<>();//商品规格数据

    public List<GoodsSpecData> getData() {
        return data;
    }

    public void setData(List<GoodsSpecData> data) {
        this.data = data;
    }
}
