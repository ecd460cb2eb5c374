/*
 * Read-only coupon fields plus one mutable flag, so a list can mark the picked coupon without
 * changing any server value.
 */
package com.haibin.spaceman.beans;

/**
 * A coupon offered when placing an order; is_available 1 means usable. flag is the UI selection.
 */
public class GoodsCouponOrderData {
    private int id;
    /**
     * Amounts stay strings, so any comparison or arithmetic on them must parse them first.
     */
    private String coupon_price;
    private String condition_money;
    private String start_time;
    private String end_time;
    private int coupon_use_type;
    private int is_available;
    private int type;
    /**
     * Defaults to false until setFlag is called; only setFlag changes it.
     */
    private boolean flag;

    public int getId() {
        return id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCondition_money() {
        return condition_money;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getCoupon_use_type() {
        return coupon_use_type;
    }

    public int getIs_available() {
        return is_available;
    }

    public int getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
