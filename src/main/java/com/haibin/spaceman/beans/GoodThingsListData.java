/*
 * One row of the article list: id, titles, cover picture and creation time, all strings with
 * getters only.
 */
package com.haibin.spaceman.beans;

public class GoodThingsListData {
    private String id;
    private String title;
    private String subtitle;
    private String picture;
    /**
     * Kept as raw text; no date parsing is done.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPicture() {
        return picture;
    }

    public String getCreate_time() {
        return create_time;
    }
}
