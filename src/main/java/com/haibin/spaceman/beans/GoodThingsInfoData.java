/*
 * Read-only holder for one article's detail: every field is private with only a getter, so nothing
 * in this class changes a value after the response is read.
 */
package com.haibin.spaceman.beans;

import java.util.List;

/**
 * A "good things" article; content is HTML.
 */
public class GoodThingsInfoData {
    private String title;
    private String author;
    /**
     * create_time and views stay as received strings; no parsing happens here.
     */
    private String create_time;
    private String views;
    private String picture;
    private String content;
    /**
     * Goods listed with the article reuse the GoodsListData row type.
     */
    private List<GoodsListData> goods_list;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getViews() {
        return views;
    }

    public String getPicture() {
        return picture;
    }

    public String getContent() {
        return content;
    }

    public List<GoodsListData> getGoods_list() {
        return goods_list;
    }
}
