/*
 * Holds one coupon entry in plain fields: an id, a use-type code, start and end times as long, a
 * threshold amount and a coupon amount kept as decimal strings, and is_receive as an int.
 */
package com.haibin.spaceman.beans;

public class GoodsCouponListData {

    /**
     * coupon_use_type : 1
     * start_time : 1520923290
     * end_time : 1521355290
     * condition_money : 7.00
     * coupon_price : 5.00
     * is_receive : 1
     */

    private int id;
    private int coupon_use_type;
    /**
     * Both times are long, so values beyond int range fit without overflow.
     */
    private long start_time;
    private long end_time;
    /**
     * Kept as strings like "7.00", so these amounts reach callers unrounded, and comparing or
     * subtracting them is left to those callers.
     */
    private String condition_money;
    private String coupon_price;
    private int is_receive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCoupon_use_type() {
        return coupon_use_type;
    }

    public void setCoupon_use_type(int coupon_use_type) {
        this.coupon_use_type = coupon_use_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getCondition_money() {
        return condition_money;
    }

    public void setCondition_money(String condition_money) {
        this.condition_money = condition_money;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }
}
