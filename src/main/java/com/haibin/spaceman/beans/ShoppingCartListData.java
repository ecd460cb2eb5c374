/*
 * Holds one cart line for a goods item and its spec, with quantity, unit price, stock and names.
 * getShowPrice gives the line subtotal, which ShoppingCartData works out again through getPrice
 * and getNum.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShoppingCartListData implements Serializable {
    private String goods_id;
    private String spac_id;
    private int buy_num = 0;
    private String name;
    private String price = "0.00";
    private int stock_num;
    private String spac_name;

    public String getSpac_name() {
        return spac_name;
    }

    public void setSpac_name(String spac_name) {
        this.spac_name = spac_name;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    /**
     * The accessor names do not match the fields: getsId and setsId use spac_id, and getId and
     * setId use goods_id.
     */
    public String getsId() {
        return spac_id;
    }

    public void setsId(String spac_id) {
        this.spac_id = spac_id;
    }

    public String getId() {
        return goods_id;
    }

    public void setId(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getNum() {
        return buy_num;
    }

    public void setNum(int buy_num) {
        this.buy_num = buy_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Multiplies the unit price by buy_num, both at two places, which gives four decimals, and
     * then rescales the result to two. For example, "3.5" × 3 gives 10.5000 and then "10.50". A
     * unit price with more than two meaningful decimals throws an ArithmeticException.
     */
    public String getShowPrice() {
        BigDecimal price = new BigDecimal(this.price).setScale(2)
                .multiply(new BigDecimal(buy_num+"").setScale(2));

        return new BigDecimal(price+"").setScale(2)+"";
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
