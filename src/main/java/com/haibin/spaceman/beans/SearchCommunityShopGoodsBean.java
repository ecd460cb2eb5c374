/*
 * One goods row of a shop search result: title, main picture and market price, all strings read
 * through getters.
 */
package com.haibin.spaceman.beans;

public class SearchCommunityShopGoodsBean {
    private String goods_title;
    private String main_picture;
    private String market_price;

    public String getGoods_title() {
        return goods_title;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getMarket_price() {
        return market_price;
    }
}
