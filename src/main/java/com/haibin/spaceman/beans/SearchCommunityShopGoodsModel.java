/*
 * Adds a SearchCommunityShopGoods payload, holding the search and recommended shop lists, to the
 * ResponseNodata base response.
 */
package com.haibin.spaceman.beans;

public class SearchCommunityShopGoodsModel extends ResponseNodata {
    private SearchCommunityShopGoods data;

    public SearchCommunityShopGoods getData() {
        return data;
    }

    public void setData(SearchCommunityShopGoods data) {
        this.data = data;
    }
}
