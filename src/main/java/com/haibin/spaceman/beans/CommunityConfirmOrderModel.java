/*
 * Carries a shop's confirm-order payload inside a ResponseNodata subclass. DataBean holds prices,
 * coupon and energy values, an AddressBean and a goods list, and derives totals from those values.
 * Every amount is kept as a decimal string and turned into BigDecimal only inside the derived
 * getters, each rescaled to two places. Those getters therefore need their source strings set,
 * numeric, and at most two decimals long before they run. getOrderPrice reads getYuanPrice rather
 * than the raw field, so both depend on yuanPrice.
 */
package com.haibin.spaceman.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommunityConfirmOrderModel extends ResponseNodata {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Only reduct_price, coupon_price, energy and yuanPrice feed the derived getters; the
         * other amount fields are returned exactly as set.
         */
        private String shop_name;
        private String deliver_price;
        private String reduct_price;
        private String coupon_num;
        private String coupon_id;
        private String energy;
        private String pay_price;
        private String coupon_price;
        private String discount_price;
        private String yuanPrice;
        private AddressBean address;
        /**
         * Starts as an empty list, so getGoods_list is non-null until setGoods_list replaces it;
         * its element type is GoodsListData, not the nested GoodsListBean.
         */
        private List<GoodsListData> goods_list = new ArrayList<>();

        /**
         * Adds reduct_price and coupon_price, each at scale 2, and returns the sum as text: "3.5"
         * and "2" give 3.50 + 2.00 = "5.50". A null value throws NullPointerException, and a value
         * with more than two decimals makes setScale(2) throw ArithmeticException because no
         * rounding mode is given.
         */
        public String getAllDiscountPrice() {
            BigDecimal salaryBigDecimal = new BigDecimal("0.00").setScale(2);
            BigDecimal bigDecimal = new BigDecimal(getReduct_price()).setScale(2);
            salaryBigDecimal = bigDecimal.add(new BigDecimal(getCoupon_price()).setScale(2));
            return salaryBigDecimal + "";
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        /**
         * Returns yuanPrice normalised to two decimals rather than the raw field, so "12" comes
         * back as "12.00"; a null or non-numeric yuanPrice throws instead of returning.
         */
        public String getYuanPrice() {
            BigDecimal salaryBigDecimal = new BigDecimal(yuanPrice).setScale(2);
            return salaryBigDecimal + "";
        }

        public void setYuanPrice(String yuanPrice) {
            this.yuanPrice = yuanPrice;
        }

        /**
         * Subtracts energy from the two-decimal yuanPrice: yuanPrice "12" with energy "3" gives
         * "9.00". Nothing clamps the result, so energy "15" against the same price yields "-3.00".
         */
        public String getOrderPrice() {
            BigDecimal salaryBigDecimal = new BigDecimal(getEnergy()).setScale(2);
            BigDecimal bigDecimal = new BigDecimal(getYuanPrice()).setScale(2);
            salaryBigDecimal = bigDecimal.subtract(salaryBigDecimal);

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

        public String getDeliver_price() {
            return deliver_price;
        }

        public void setDeliver_price(String deliver_price) {
            this.deliver_price = deliver_price;
        }

        public String getReduct_price() {
            return reduct_price;
        }

        public void setReduct_price(String reduct_price) {
            this.reduct_price = reduct_price;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getEnergy() {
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

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public List<GoodsListData> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListData> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * real_name and phone are typed Object, so whatever fills them may leave any value type
         * there, and readers have to cast or call toString.
         */
        public static class AddressBean {

            private int id;
            private Object real_name;
            private Object phone;
            private String ad_detail;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getReal_name() {
                return real_name;
            }

            public void setReal_name(Object real_name) {
                this.real_name = real_name;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public String getAd_detail() {
                return ad_detail;
            }

            public void setAd_detail(String ad_detail) {
                this.ad_detail = ad_detail;
            }
        }

        /**
         * Holds one goods line entirely as strings, price and buy_num included, with no derived
         * values.
         */
        public static class GoodsListBean {

            private String goods_title;
            private String main_picture;
            private String price;
            private String spac_str;
            private String buy_num;

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getMain_picture() {
                return main_picture;
            }

            public void setMain_picture(String main_picture) {
                this.main_picture = main_picture;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpac_str() {
                return spac_str;
            }

            public void setSpac_str(String spac_str) {
                this.spac_str = spac_str;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }
        }
    }
}
