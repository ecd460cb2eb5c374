/*
 * Carries one goods spec record: its id, the goods it belongs to, stock, two prices and sales.
 * Prices are kept as the Strings they were set with, and ints read 0 when never set.
 * GoodsSpecDataModel wraps one instance of it, and there is no logic here beyond getters and
 * setters.
 */
package com.haibin.spaceman.beans;

public class GoodsSpecDataDta {

    //规格id
    private int id;
    //商品id
    private int goods_id;
    //库存
    private int stock_num;
    //原价
    private String original_price;
    //市场价
    private String ruling_price;
    //销量
    private int sales;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getRuling_price() {
        return ruling_price;
    }

    public void setRuling_price(String ruling_price) {
        this.ruling_price = ruling_price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
