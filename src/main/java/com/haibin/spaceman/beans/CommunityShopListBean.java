package com.haibin.spaceman.beans;

/**
 * A shop of the community list; is_open 1 means open.
 */
public class CommunityShopListBean {
    private int id;
    private int is_open;
    private String name;
    private String logo;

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
}
