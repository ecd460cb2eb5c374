package com.haibin.spaceman.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category of a shop; Serializable because ShopInfoData holds it.
 */
public class CategoryData implements Serializable {
    private int id;
    private String name;
    private List<GoodsListData> goods_list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GoodsListData> getGoods_list() {
        return goods_list;
    }
}
