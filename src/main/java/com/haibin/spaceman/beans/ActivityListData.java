/*
 * Banner or popup entry with getters only, so it is filled from JSON. jump_type and is_auth are
 * strings, so checks on them compare the text "0", not the number 0.
 */
package com.haibin.spaceman.beans;

/**
 * A banner or popup entry. jump_type "0": not clickable; is_auth "0": no login needed.
 */
public class ActivityListData {
    private boolean is_show;
    private String cover_pic;
    private String title;
    private String jump_type;
    private String is_auth;
    private String jump_url;
    private String page_id;

    public boolean isIs_show() {
        return is_show;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getTitle() {
        return title;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getPage_id() {
        return page_id;
    }
}
