/*
 * Groups a community_name with its list of CommunityShopListBean entries; shop_list has no
 * default, so getShop_list returns null unless a list has been set.
 */
package com.haibin.spaceman.beans;

import java.util.List;

public class CommunityShopListData {

    private String community_name;
    private List<CommunityShopListBean> shop_list;

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public List<CommunityShopListBean> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<CommunityShopListBean> shop_list) {
        this.shop_list = shop_list;
    }
}
