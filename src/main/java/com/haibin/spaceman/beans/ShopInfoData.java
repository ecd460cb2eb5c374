/*
 * Models a shop's details as received, with money, times and ids kept as strings, plus nested
 * beans for spend-threshold tiers, shop coupons and goods coupons. Each list field starts as an
 * empty list, so code that reads it sees an empty list instead of null unless a setter or
 * deserialization replaces it. getFullReductionString turns the tier list into one display line,
 * and it uses subZeroAndDot to drop trailing zeros from each amount. ShoppingCartData reuses
 * FullReductionBean and reads the same tiers in list order.
 */
package com.haibin.spaceman.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopInfoData implements Serializable{
    private int id;
    private String name;//店铺名
    private String logo;//店铺logo
    private String shop_bg;//店铺背景
    private String shop_phone;//店铺电话
    /**
     * Starts empty, so callers can iterate over it right away. setReal_photo swaps in the caller's
     * list object, and any later change to that list shows up here.
     */
    private List<String> real_photo = new ArrayList<>();//店铺图片
    private String shop_notice;//店铺公告
    private String b_start_time;//营业时间
    private String b_end_time;//营业时间
    private String deliver_price;
    private String deliver_condition_price;//配送费临界点
    private String up_deliver_price;//起送费
    private String address;//地址
    private String rong_id;//融云id
    /**
     * Starts as an empty string rather than null, so getRong_name returns non-null until a setter
     * stores null.
     */
    private String rong_name="";//融云昵称
    private List<FullReductionBean> full_reduction = new ArrayList<>();//满减优惠
    private List<ShopCouponBean> shop_coupon = new ArrayList<>();//店铺优惠券
    private List<GoodsCouponBean> goods_coupon = new ArrayList<>();//商品优惠
    private List<CategoryData> category = new ArrayList<>();//分类

    /**
     * getFullReductionString builds its text from full_reduction each time and never reads or
     * writes this field.
     */
    private String fullReductionString;

    public String getRong_id() {
        return rong_id;
    }

    public void setRong_id(String rong_id) {
        this.rong_id = rong_id;
    }

    public String getRong_name() {
        return rong_name;
    }

    public void setRong_name(String rong_name) {
        this.rong_name = rong_name;
    }

    public List<CategoryData> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryData> category) {
        this.category = category;
    }

    public static class GoodsCouponBean implements Serializable{
        @SerializedName(value = "id")
        private int idX;//优惠券id
        private String coupon_price;//优惠券金额

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }
    }

    /**
     * Uses the same "id" to idX mapping as GoodsCouponBean, and also keeps end_time as an unparsed
     * string and is_receive as an int flag.
     */
    public static class ShopCouponBean implements Serializable{
        @SerializedName(value = "id")
        private int idX;//优惠券id
        private String coupon_price;//优惠券金额
        private String end_time;
        private int is_receive;//是否领取优惠券

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }
    }

    /**
     * Holds one threshold tier. ShoppingCartData parses full_price and reduct_price with
     * BigDecimal, so both must be numeric strings with at most two meaningful decimals when they
     * reach that code.
     */
    public static class FullReductionBean implements Serializable{
        @SerializedName(value = "id")
        private int idX;//满减id
        private String full_price;//满减门槛金额
        private String reduct_price;//减免金额

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getFull_price() {
            return full_price;
        }

        public void setFull_price(String full_price) {
            this.full_price = full_price;
        }

        public String getReduct_price() {
            return reduct_price;
        }

        public void setReduct_price(String reduct_price) {
            this.reduct_price = reduct_price;
        }
    }

    /**
     * Each tier becomes "满" + threshold + "减" + reduction, followed by four spaces, after a
     * leading single space. For example, tiers 100.00/10.50 and 200.00/25.00 give " 满100减10.5
     * 满200减25    ". An empty list returns just " ".
     */
    public String getFullReductionString() {
        String str = " ";
        // Tiers are joined in list order with no sorting. A null amount in any tier makes
        // subZeroAndDot throw a NullPointerException.
        for (int i = 0; i <full_reduction.size();i++) {
            str += "满" + subZeroAndDot(full_reduction.get(i).getFull_price())+
                    "减"+subZeroAndDot(full_reduction.get(i).getReduct_price())
                    +"    ";
        }
        return str;
    }

    /**
     * Removes trailing fractional zeros, and then a dangling dot, from a numeric string. A null
     * argument throws a NullPointerException at indexOf.
     */
    public String subZeroAndDot(String s){
        // Trimming runs only when a dot appears after the first character. Without this check,
        // "100" would lose its zeros and become "1". A string such as ".50", whose dot is at index
        // 0, comes back unchanged.
        if(s.indexOf(".") > 0){
            // The "$" anchor makes the reluctant match grow until it reaches the end of the
            // string, so the whole trailing run of zeros goes. For example, "20.00" becomes "20."
            // and "20.50" becomes "20.5".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            // This turns a leftover "20." into "20". Values such as "20.5" have no final dot and
            // pass through unchanged.
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShop_bg() {
        return shop_bg;
    }

    public void setShop_bg(String shop_bg) {
        this.shop_bg = shop_bg;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public List<String> getReal_photo() {
        return real_photo;
    }

    public void setReal_photo(List<String> real_photo) {
        this.real_photo = real_photo;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public void setShop_notice(String shop_notice) {
        this.shop_notice = shop_notice;
    }

    public String getB_start_time() {
        return b_start_time;
    }

    public void setB_start_time(String b_start_time) {
        this.b_start_time = b_start_time;
    }

    public String getB_end_time() {
        return b_end_time;
    }

    public void setB_end_time(String b_end_time) {
        this.b_end_time = b_end_time;
    }

    public String getDeliver_price() {
        return deliver_price;
    }

    public void setDeliver_price(String deliver_price) {
        this.deliver_price = deliver_price;
    }

    public String getUp_deliver_price() {
        return up_deliver_price;
    }

    public void setUp_deliver_price(String up_deliver_price) {
        this.up_deliver_price = up_deliver_price;
    }

    public String getDeliver_condition_price() {
        return deliver_condition_price;
    }

    public void setDeliver_condition_price(String deliver_condition_price) {
        this.deliver_condition_price = deliver_condition_price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<FullReductionBean> getFull_reduction() {
        return full_reduction;
    }

    public void setFull_reduction(List<FullReductionBean> full_reduction) {
        this.full_reduction = full_reduction;
    }

    public List<ShopCouponBean> getShop_coupon() {
        return shop_coupon;
    }

    public void setShop_coupon(List<ShopCouponBean> shop_coupon) {
        this.shop_coupon = shop_coupon;
    }

    public List<GoodsCouponBean> getGoods_coupon() {
        return goods_coupon;
    }

    public void setGoods_coupon(List<GoodsCouponBean> goods_coupon) {
        this.goods_coupon = goods_coupon;
    }

}
