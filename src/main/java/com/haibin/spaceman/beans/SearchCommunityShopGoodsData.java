/*
 * Describes one shop entry with its id, an int is_open flag, a logo, a name and a list of
 * SearchCommunityShopGoodsBean goods.
 */
package com.haibin.spaceman.beans;

import java.util.List;

public class SearchCommunityShopGoodsData {

    private int id;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    /**
     * Primitive int, so an entry that never receives a value reads as 0.
     */
    private int is_open;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private String logo;
    private String name;
    /**
     * Has no initial list, so getGoods_list returns null until setGoods_list runs, unlike the
     * lists in SearchCommunityShopGoods.
     */
    private List<SearchCommunityShopGoodsBean> goods_list;

    // shop id and name are stored in the id / name fields
    public int getShop_id() {
        return id;
    }

    public void setShop_id(int id) {
        this.id = id;
    }

    public String getShop_name() {
        return name;
    }

    public void setShop_name(String name) {
        this.name = name;
    }

    public List<SearchCommunityShopGoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<SearchCommunityShopGoodsBean> goods_list) {
        this.goods_list = goods_list;
    }






}
