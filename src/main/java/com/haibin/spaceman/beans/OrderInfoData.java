/*
 * Holds one order as plain fields, mostly strings, with getters and setters, plus two nested
 * holders for a delivery address and a courier. Most accessors only store and return values. The
 * computed results are the line total from getPrice and, in AddressBean, the joined address text
 * and the salutation label. Prices, times and most flags stay as text, so callers parse them
 * themselves. getPrice parses order_price with BigDecimal and relies on its 0.00 default so it
 * works before any setter runs.
 */
package com.haibin.spaceman.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderInfoData {
    private String id;
    private String order_sn;
    private String goods_id;
    private String user_id;
    /**
     * The 0.00 default lets getPrice parse a value even when no price was set. A setter value with
     * more than two decimal places, empty text or null makes getPrice throw instead.
     */
    private String order_price = "0.00"; //单价
    private String real_pay_price; //实付价
    private String refund_price; //退款总金额
    private String status;
    /**
     * The time fields are stored as given with no parsing or format check, so their format is
     * whatever the caller passes to the setter.
     */
    private String pay_time;//支付时间
    private String cancel_time; //取消时间
    private String close_time; //关闭时间
    private String ship_time; //配送开始时间
    private String create_time;
    private String express_time; //发货时间
    private String finish_time; //完成时间

    private String goods_title; //商品标题
    private String main_picture; //商品主要image
    private String shop_name; //商户名称

    private String main_spec; //商品主要规格
    private String main_spec_name; //商品主要规格名称

    private String minor_spec; //商品次要规格
    private String minor_spec_name; //商品次要规格名称

    /**
     * Starts at 0, so getPrice returns 0.00 for an order whose quantity was never set, even if
     * order_price was.
     */
    private int pay_num = 0; //购买数量
    private String pay_type; //支付方式
    private String shop_id;

    private String remark;

    /**
     * discount_price, full_reduct_price, delivery_price and use_energy are only stored. None of
     * them enters getPrice, so any net amount must be worked out by the caller.
     */
    private String discount_price;
    private String full_reduct_price; //满减冲抵的金额
    private String delivery_price; //快递费

    private String use_energy; //冲抵的能量数量

    private String cus_message;

    /**
     * Primitive int, so an order that never receives a value reads as 0, not null.
     */
    private int shelves_status;

    /**
     * Starts as an empty list, so getGoods_list returns an empty list rather than null until
     * setGoods_list replaces it. The getter hands out this same list, so a caller that adds to it
     * changes this order. The setter keeps whatever reference it gets, null included.
     */
    private List<GoodsListData> goods_list = new ArrayList<>();

    private String unit_price;

    private String express_number;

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

    private String rong_id;
    /**
     * Defaults to the empty string, while rong_id stays null until it is set.
     */
    private String rong_name = "";


    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    private String is_open;


    public String getBind_status() {
        return bind_status;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    private String bind_status;

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    private String shop_phone;

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    private String server_time;

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getDeliver_price() {
        return deliver_price;
    }

    public void setDeliver_price(String deliver_price) {
        this.deliver_price = deliver_price;
    }

    /**
     * coupon_price and deliver_price are separate fields from discount_price and delivery_price,
     * and nothing here links or syncs them.
     */
    private String coupon_price;
    private String deliver_price;

    public String getSpac_str() {
        return spac_str;
    }

    public void setSpac_str(String spac_str) {
        this.spac_str = spac_str;
    }

    private String spac_str;

    public String getFull_reduct_price() {
        return full_reduct_price;
    }

    public void setFull_reduct_price(String full_reduct_price) {
        this.full_reduct_price = full_reduct_price;
    }

    public List<GoodsListData> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListData> goods_list) {
        this.goods_list = goods_list;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getExpress_number() {
        return express_number;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public int getShelves_status() {
        return shelves_status;
    }

    public void setShelves_status(int shelves_status) {
        this.shelves_status = shelves_status;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }


    public String getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getUse_energy() {
        return use_energy;
    }

    public void setUse_energy(String use_energy) {
        this.use_energy = use_energy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns order_price times pay_num as text with two decimals. order_price is parsed, set to
     * scale 2 without a rounding mode, and multiplied by pay_num read through its decimal text.
     * The product's scale is 2 + 0, so two places remain: order_price 12.5 and pay_num 3 gives
     * 12.50 × 3 = 37.50. A price such as 1.005 throws ArithmeticException, null throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    public String getPrice() {
        // Nothing is stored: each call recomputes the total from the current order_price and
        // pay_num. A negative pay_num gives a negative total, such as 2.00 with -1 giving -2.00.
        String total =
                new BigDecimal(order_price)
                        .setScale(2).multiply(new BigDecimal(pay_num + ""))
                        .toString();
        return total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getReal_pay_price() {
        return real_pay_price;
    }

    public void setReal_pay_price(String real_pay_price) {
        this.real_pay_price = real_pay_price;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getCus_message() {
        return cus_message;
    }

    public void setCus_message(String cus_message) {
        this.cus_message = cus_message;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getShip_time() {
        return ship_time;
    }

    public void setShip_time(String ship_time) {
        this.ship_time = ship_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPay_num() {
        return pay_num;
    }

    public void setPay_num(int pay_num) {
        this.pay_num = pay_num;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }



    public String getExpress_time() {
        return express_time;
    }

    public void setExpress_time(String express_time) {
        this.express_time = express_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getMain_spec() {
        return main_spec;
    }

    public void setMain_spec(String main_spec) {
        this.main_spec = main_spec;
    }

    public String getMain_spec_name() {
        return main_spec_name;
    }

    public void setMain_spec_name(String main_spec_name) {
        this.main_spec_name = main_spec_name;
    }

    public String getMinor_spec() {
        return minor_spec;
    }

    public void setMinor_spec(String minor_spec) {
        this.minor_spec = minor_spec;
    }

    public String getMinor_spec_name() {
        return minor_spec_name;
    }

    public void setMinor_spec_name(String minor_spec_name) {
        this.minor_spec_name = minor_spec_name;
    }

    //收货地址
    private AddressBean address;

    /**
     * Returns the stored AddressBean as is. It stays null until setAddress runs, so callers must
     * check it before calling getAllAddress or getCallString.
     */
    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public CourierBean getCourier() {
        return courier;
    }

    public void setCourier(CourierBean courier) {
        this.courier = courier;
    }

    /**
     * Null until setCourier runs, because nothing in this class creates a CourierBean.
     */
    private CourierBean courier;

    /**
     * Holds a courier's name and phone as two strings with plain accessors and no checks.
     */
    public static class CourierBean{
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Holds a delivery address split into parts, plus contact name, phone and a salutation code,
     * and builds display text from them.
     */
    public static class AddressBean {
        private String real_name;
        private String phone;

        private String province;
        private String city;
        private String area;
        private String ad_detail;
        /**
         * Salutation code read by getCallString: the exact string 0 selects one label, and any
         * other value selects the other.
         */
        private String call;
        /**
         * getCallString recomputes this from call on every call, replacing whatever setCallString
         * stored.
         */
        private String callString;
        private String house_number;

        /**
         * Joins province, city, area, ad_detail and house_number in that order with no separator,
         * so parts A, B, C, D and 5 give ABCD5. A part that is null appears as the text null.
         */
        public String getAllAddress() {
            return province + city + area + ad_detail + house_number;
        }

        public String getCallString() {
            // Calls equals on call, so call must be set first or a NullPointerException is thrown.
            // Only the exact text 0 gives (女士); 1, empty text or anything else gives (先生).
            if (call.equals("0")){
                callString = "(女士)";
            }else {
                callString = "(先生)";
            }
            return callString;
        }

        public void setCallString(String callString) {
            this.callString = callString;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public String getCall() {
            return call;
        }

        public void setCall(String call) {
            this.call = call;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAd_detail() {
            return ad_detail;
        }

        public void setAd_detail(String ad_detail) {
            this.ad_detail = ad_detail;
        }


    }
}
