/*
 * A claimable coupon with its shop, the money condition, the face value and the goods it applies
 * to. The amounts and the integral stay strings, while the flags and counts are ints. is_receive,
 * coupon_num and receive_num are the only fields with setters, so they are the only values that
 * can change on an item after parsing.
 */
package com.haibin.spaceman.beans;

import java.util.List;

/**
 * A coupon that can be claimed. coupon_num is the total, receive_num the count claimed.
 */
public class CouponListData {
    private String id;
    private String shop_id;
    private String shop_name;
    private String condition_money;
    private String coupon_price;
    private int coupon_use_type;
    private int payment_type;
    private String integral;
    private int is_receive;
    private int coupon_num;
    private int receive_num;
    private List<GoodsListBean> goods_list;

    public String getId() {
        return id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getCondition_money() {
        return condition_money;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public int getCoupon_use_type() {
        return coupon_use_type;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public String getIntegral() {
        return integral;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getReceive_num() {
        return receive_num;
    }

    public void setReceive_num(int receive_num) {
        this.receive_num = receive_num;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Each goods entry carries just a picture and a market price, both as strings.
     */
    public static class GoodsListBean {
        private String main_picture;
        private String market_price;

        public String getMain_picture() {
            return main_picture;
        }

        public String getMarket_price() {
            return market_price;
        }
    }
}
