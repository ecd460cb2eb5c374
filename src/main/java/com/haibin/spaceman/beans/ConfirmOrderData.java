/*
 * Holds one confirm-order screen's values as strings and computes the amounts to pay from them
 * with BigDecimal at two decimals. getPrice multiplies goods_price by buy_num, and
 * getYouhuiPricenodelivery takes discount_price off that total, floored at zero. getYouhuiPrice
 * does the same and then adds delivery_price according to delivery_mode. getOrderPrice takes
 * energy off the discounted total and lets any surplus cover delivery. The getters for
 * delivery_price, energy and discount_price rewrite an empty field to "0", so reading them changes
 * state. goods_price and buy_num default to empty strings and must hold numbers before any price
 * method runs.
 */
package com.haibin.spaceman.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderData {

    /**
     * shop_name :
     * goods_name :
     * goods_price :
     * buy_num :
     * spac_str :
     * delivery_mode :
     * delivery_price :
     * coupon_id :
     * energy :
     * pay_price :
     * coupon_num :
     * reduct_price :
     * address : {"id":"","real_name":"","phone":"","ad_detail":""}
     * goods_list : [{"goods_id": 25,"buy_num": 2,"spac_id": 12}]
     */

    private String shop_name = "";
    private String main_picture = "";
    private String goods_name = "";
    private String goods_price = "";
    private String buy_num = "";
    private String spac_str = "";
    /**
     * The price methods compare this only with "1" and "2". Any other value, the default ""
     * included, adds no delivery while goods remain to be paid. The same value is charged delivery
     * once the discount or energy covers the goods.
     */
    private String delivery_mode = "";
    private String delivery_price = "";
    private String coupon_id = "";
    private String energy = "";
    private String pay_price = "";
    private String coupon_num = "";
    private String reduct_price = "";
    /**
     * Starts at "0.00" rather than "" like its neighbours, so discounting works before any setter
     * runs; getDiscount_price still turns a later "" into "0".
     */
    private String discount_price = "0.00";
    private AddressBean address;
    /**
     * Starts empty, so getGoods_list is non-null unless null is set; the price methods read
     * goods_price and buy_num, not this list.
     */
    private List<GoodsListData> goods_list = new ArrayList<>();

    public String getReduct_price() {
        return reduct_price;
    }

    public void setReduct_price(String reduct_price) {
        this.reduct_price = reduct_price;
    }

    public List<GoodsListData> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListData> goods_list) {
        this.goods_list = goods_list;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public void setMain_picture(String main_picture) {
        this.main_picture = main_picture;
    }

    /**
     * Compares the discounted goods total with energy. If the goods cost more, it pays the
     * difference, plus delivery when the mode is "2": goods 32.50, energy 10, delivery 6 give
     * 22.50 + 6.00 = "28.50". Otherwise mode "1" pays "0.00", and any other mode lets the surplus
     * energy cover delivery. For example, goods 32.50, energy 40, delivery 10 leave 7.50 over and
     * pay "2.50". A surplus at least as large as the delivery price pays "0.00".
     */
    public String getOrderPrice() {
        BigDecimal discount_price = new BigDecimal(getYouhuiPricenodelivery()).setScale(2);
        BigDecimal energy = new BigDecimal(getEnergy()).setScale(2);
        BigDecimal salaryBigDecimal;
        if (discount_price.compareTo(energy) > 0) {
            BigDecimal bigDecimal = discount_price.subtract(energy);
            if (delivery_mode.equals("2")) {
                salaryBigDecimal = bigDecimal.add(new BigDecimal(getDelivery_price()).setScale(2));
            } else {
                salaryBigDecimal = bigDecimal;
            }
        } else {
            if (delivery_mode.equals("1")) {
                salaryBigDecimal = new BigDecimal("0.00").setScale(2);
            } else {
                // energy left over after the goods is applied to the delivery price
                BigDecimal bigDecimal = energy.subtract(discount_price);
                // delivery_price is parsed only on this path and in the mode "2" branch, so other
                // paths never touch it.
                BigDecimal delivery = new BigDecimal(getDelivery_price()).setScale(2);
                if (delivery.compareTo(bigDecimal) > 0) {
                    salaryBigDecimal = delivery.subtract(bigDecimal);
                } else {
                    salaryBigDecimal = new BigDecimal("0.00").setScale(2);
                }
            }
        }
        return salaryBigDecimal + "";
    }

    /**
     * Returns the amount after discount with delivery but without energy: getPrice minus discount,
     * plus delivery_price when the mode is "2". When the discount covers the goods, mode "1" pays
     * "0.00" and any other mode pays just the delivery price. For example, goods 37.50, discount
     * "5", mode "2", delivery "6" give 32.50 + 6.00 = "38.50".
     */
    public String getYouhuiPrice() {
        BigDecimal bigDecimal = new BigDecimal(getPrice()).setScale(2);
        BigDecimal discount = new BigDecimal(getDiscount_price()).setScale(2);
        BigDecimal salaryBigDecimal;
        if (bigDecimal.compareTo(discount) > 0) {
            BigDecimal bigDecimal2 = bigDecimal.subtract(discount);
            if (delivery_mode.equals("2")) {
                salaryBigDecimal = bigDecimal2.add(new BigDecimal(getDelivery_price()).setScale(2));
            } else {
                salaryBigDecimal = bigDecimal2;
            }
        } else {
            if (delivery_mode.equals("1")) {
                salaryBigDecimal = new BigDecimal("0.00").setScale(2);
            } else {
                salaryBigDecimal = new BigDecimal(getDelivery_price()).setScale(2);
            }
        }
        return salaryBigDecimal + "";
    }

    /**
     * Returns the goods total less discount, floored at "0.00": 37.50 with discount 5 gives
     * "32.50", with discount 40 gives "0.00". getOrderPrice re-parses this returned string.
     */
    public String getYouhuiPricenodelivery() {
        BigDecimal bigDecimal = new BigDecimal(getPrice()).setScale(2);
        BigDecimal discount = new BigDecimal(getDiscount_price()).setScale(2);
        BigDecimal salaryBigDecimal;
        if (bigDecimal.compareTo(discount) > 0) {
            salaryBigDecimal = bigDecimal.subtract(discount);
        } else {
            salaryBigDecimal = new BigDecimal("0.00").setScale(2);
        }
        return salaryBigDecimal + "";
    }

    /**
     * Multiplies the unit goods_price, rescaled to two decimals, by buy_num: "12.5" and "3" give
     * "37.50". The product's scale is 2 plus buy_num's scale, so a buy_num of "1.5" returns three
     * decimals. An empty or null buy_num throws NumberFormatException, since null + "" is "null".
     */
    public String getPrice() {
        BigDecimal salaryBigDecimal = new BigDecimal(goods_price).setScale(2);
        salaryBigDecimal = salaryBigDecimal.multiply(new BigDecimal(buy_num + ""));
        return salaryBigDecimal + "";
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getSpac_str() {
        return spac_str;
    }

    public void setSpac_str(String spac_str) {
        this.spac_str = spac_str;
    }

    public String getDelivery_mode() {
        return delivery_mode;
    }

    public void setDelivery_mode(String delivery_mode) {
        this.delivery_mode = delivery_mode;
    }

    /**
     * Replaces an empty value with "0" and stores it, so parsing in the price methods does not
     * fail on the "" default; a null field throws NullPointerException at equals.
     */
    public String getDelivery_price() {
        if (delivery_price.equals("")) {
            delivery_price = "0";
        }
        return delivery_price;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Applies the same empty-to-"0" rewrite as getDelivery_price, which getOrderPrice needs
     * because energy defaults to "".
     */
    public String getEnergy() {
        if (energy.equals("")) {
            energy = "0";
        }
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    /**
     * Rewrites "" to "0" like getDelivery_price; since the field starts at "0.00", this only
     * matters after setDiscount_price("").
     */
    public String getDiscount_price() {
        if (discount_price.equals("")) {
            discount_price = "0";
        }
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * Unlike the AddressBean in CommunityConfirmOrderModel, every field here, id included, is a
     * String.
     */
    public static class AddressBean {
        /**
         * id :
         * real_name :
         * phone :
         * ad_detail :
         */

        private String id;
        private String real_name;
        private String phone;
        private String ad_detail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAd_detail() {
            return ad_detail;
        }

        public void setAd_detail(String ad_detail) {
            this.ad_detail = ad_detail;
        }
    }

}
