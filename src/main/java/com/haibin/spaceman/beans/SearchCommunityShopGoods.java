/*
 * Holds two lists of SearchCommunityShopGoodsData, search_data and recommend_data. Each starts as
 * an empty list, so its getter returns non-null unless a setter stores null, and each getter
 * returns the list itself rather than a copy.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class SearchCommunityShopGoods {
    private List<SearchCommunityShopGoodsData> search_data = new ArrayList<>();

    public List<SearchCommunityShopGoodsData> getSearch_data() {
        return search_data;
    }

    public void setSearch_data(List<SearchCommunityShopGoodsData> search_data) {
        this.search_data = search_data;
    }

    public List<SearchCommunityShopGoodsData> getRecommend_data() {
        return recommend_data;
    }

    public void setRecommend_data(List<SearchCommunityShopGoodsData> recommend_data) {
        this.recommend_data = recommend_data;
    }

    private List<SearchCommunityShopGoodsData> recommend_data = new ArrayList<>();
}
