/*
 * Read-only coupon row; shop_id, goods_id and jump_type together describe the scope of the coupon.
 * Ids and amounts are strings, while shop_type and jump_type are ints and can be compared without
 * parsing.
 */
package com.haibin.spaceman.beans;

/**
 * One of my coupons. jump_type: 1 all goods, 2 the whole shop, 3 chosen shop goods, 4 chosen goods.
 */
public class MyCouponListData {
    private String id;
    private String shop_id;
    private String goods_id;
    private String shop_name;
    private String condition_money;
    private String coupon_price;
    private String start_time;
    private String end_time;
    /**
     * A string, unlike the int shop_type and jump_type.
     */
    private String type;
    private int shop_type;
    /**
     * Any value outside 1 to 4 matches none of the documented scopes.
     */
    private int jump_type;

    public String getId() {
        return id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getGoods_id() {
        return goods_id;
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

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getType() {
        return type;
    }

    public int getShop_type() {
        return shop_type;
    }

    public int getJump_type() {
        return jump_type;
    }
}
