package com.haibin.spaceman.beans;

/**
 * A shop of the community list; is_open 1 means open. Notice and opening hours use the keys of
 * ShopInfoData.
 */
public class CommunityShopListBean {
    private int id;
    private int is_open;
    private String name;
    private String logo;
    private String shop_notice;
    private String b_start_time;
    private String b_end_time;

    public int getId() {
        return id;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public String getB_start_time() {
        return b_start_time;
    }

    public String getB_end_time() {
        return b_end_time;
    }
}
