/*
 * Describes one goods item and derives display and purchase prices from its string fields.
 * getshowPrice and getshowChoicePrice choose between market_price and a min–max range according to
 * spac_num. getPrice multiplies market_price by num, and getYouhuiPrice takes discountPrice off
 * that product, floored at zero. The class implements Serializable, and picture_data starts as an
 * ArrayList.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoData implements Serializable {

    private String id;
    private String goods_title;
    private String market_price;
    private String min_price;
    private String max_price;
    private String price = "0.00";
    private String youhuiPrice="0.00";
    /**
     * Read by getYouhuiPrice; starts at "0.00" so that method has a value to parse when nothing
     * else has set it.
     */
    private String discountPrice="0.00";
    private String content;
    private int shop_id;
    private int stock_num;
    /**
     * Starts empty, so getPicture_data is non-null until a null list is set.
     */
    private List<String> picture_data = new ArrayList<>();
    /**
     * Held as an int here, unlike the String delivery_mode of ConfirmOrderData.
     */
    private int delivery_mode;
    private String delivery_price;
    /**
     * Starts at 1, so getPrice returns one unit's market_price until setNum changes the quantity;
     * 0 gives "0.00".
     */
    private int num = 1;
    private String city;
    private String province;
    private int month_sales;
    /**
     * Zero makes both display getters show market_price alone; any other value switches them to
     * min_price and max_price.
     */
    private int spac_num;
    /**
     * rong_id and rong_name default to "" rather than null.
     */
    private String rong_id = "";
    private String rong_name = "";

    public String getRong_name() {
        return rong_name;
    }

    public void setRong_name(String rong_name) {
        this.rong_name = rong_name;
    }

    public String getRong_id() {
        return rong_id;
    }

    public void setRong_id(String rong_id) {
        this.rong_id = rong_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSpac_num() {
        return spac_num;
    }

    public void setSpac_num(int spac_num) {
        this.spac_num = spac_num;
    }

    public int getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(int month_sales) {
        this.month_sales = month_sales;
    }

    /**
     * With spac_num 0 it returns "¥" plus market_price as stored. Otherwise min_price and
     * max_price are parsed only to compare them, and the raw strings are printed. Min "9.9" and
     * max "19.9" give "¥9.9 - ¥19.9", while equal values, or max below min, give just "¥9.9". Both
     * strings must parse with at most two decimals, or setScale(2) throws.
     */
    public String getshowPrice() {
        String str;
        if (spac_num == 0){
            str = "¥" + market_price;
        }else {
            BigDecimal minBigDecimal = new BigDecimal(min_price).setScale(2);
            BigDecimal maxBigDecimal = new BigDecimal(max_price).setScale(2);
            if (maxBigDecimal.compareTo(minBigDecimal) > 0) {
                str = "¥" + getMin_price() + " - ¥" + getMax_price();
            } else {
                str = "¥" + getMin_price();
            }
        }
        return str + "";
    }

    /**
     * Makes the same choice as getshowPrice but without the currency sign, so the range case
     * yields "9.9 - 19.9".
     */
    public String getshowChoicePrice() {
        String str;
        if (spac_num == 0){
            str = "" + market_price;
        }else {
            BigDecimal minBigDecimal = new BigDecimal(min_price).setScale(2);
            BigDecimal maxBigDecimal = new BigDecimal(max_price).setScale(2);
            if (maxBigDecimal.compareTo(minBigDecimal) > 0) {
                str = getMin_price() + " - " + getMax_price();
            } else {
                str = "" + getMin_price();
            }
        }
        return str + "";
    }

    /**
     * Subtracts discountPrice from getPrice, floored at zero: market "19.9" with num 2 gives
     * 39.80, a discount of "5" leaves "34.80", and a discount of "50" yields "0.00".
     */
    public String getYouhuiPrice() {
        BigDecimal bigDecimal = new BigDecimal(getPrice()).setScale(2);
        BigDecimal discount = new BigDecimal(discountPrice).setScale(2);
        BigDecimal salaryBigDecimal;
        if (bigDecimal.compareTo(discount) > 0) {
            salaryBigDecimal = bigDecimal.subtract(discount);
        } else {
            salaryBigDecimal = new BigDecimal("0.00").setScale(2);
        }

        return salaryBigDecimal + "";
    }

    /**
     * Rescales market_price to two decimals and multiplies by num: "19.9" times 2 is "39.80". A
     * null market_price throws, and more than two decimals makes setScale(2) throw
     * ArithmeticException.
     */
    public String getPrice() {
        BigDecimal salaryBigDecimal = new BigDecimal(market_price).setScale(2);
        salaryBigDecimal = salaryBigDecimal.multiply(new BigDecimal(num + ""));
        return salaryBigDecimal + "";
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public List<String> getPicture_data() {
        return picture_data;
    }

    public void setPicture_data(List<String> picture_data) {
        this.picture_data = picture_data;
    }

    public int getDelivery_mode() {
        return delivery_mode;
    }

    public void setDelivery_mode(int delivery_mode) {
        this.delivery_mode = delivery_mode;
    }

    public String getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
