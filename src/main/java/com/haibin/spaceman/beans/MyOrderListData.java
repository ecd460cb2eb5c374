/*
 * Describes one order row: ids, order number, goods and shop details, spec names, status codes,
 * payment amounts, rong_id and rong_name, and a list of GoodsListData for its goods. Beyond the
 * accessors, getPrice computes unit_price times pay_num. The defaults let that work on a fresh
 * instance: pay_num starts at 1 and unit_price at "0.00", giving "0.00". rong_name starts as ""
 * and goods_list as an empty ArrayList, while the other Strings stay null until set.
 */
package com.haibin.spaceman.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListData {

    //订单id
    private int id;
    //订单编号
    private String order_sn;
    //商品单价
    private String order_price;
    //数量
    private int pay_num =1;
    //商品id
    private long goods_id;
    //创建时间
    private long create_time;
    //订单状态0-已删除 1-创建订单未支付 2-订单已完成 0-支付失败  5-已支付 6-已收货 7-待参与抽奖
    private int status;
    //商品标题
    private String goods_title;
    //商家id
    private String shop_id;
    //商家名称
    private String shop_name;
    //主图路径
    private String main_picture;
    //规格
    private String spac_str;
    //主规格
    private String main_spec;
    //主规格名称
    private String main_spec_name;
    //副规格
    private String minor_spec;
    //副规格名称
    private String minor_spec_name;
    //商品类型
    private String type;
    //订单支付金额
    private String real_pay_price;
    //是否上架  0-商品下架 1-商品上架中
    private int shelves_status;
    //商品单价
    private String unit_price="0.00";
    //融云id
    private String rong_id;
    //融云昵称
    private String rong_name="";
    //是否有店铺 0-没有开启店铺 1-开启店铺
    private String is_open;
    //商家是否允许（拒单）商家拒单 -1-未被拒单 0-被商家方拒单 1-商家方确认
    private int bind_status;

    /**
     * Starts as an empty ArrayList, so getGoods_list never returns null until setGoods_list(null).
     * setGoods_list stores the caller's list itself, so later changes to that list show through
     * here.
     */
    private List<GoodsListData> goods_list = new ArrayList<>();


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

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public int getBind_status() {
        return bind_status;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSpac_str() {
        return spac_str;
    }

    public void setSpac_str(String spac_str) {
        this.spac_str = spac_str;
    }

    public List<GoodsListData> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListData> goods_list) {
        this.goods_list = goods_list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReal_pay_price() {
        return real_pay_price;
    }

    public void setReal_pay_price(String real_pay_price) {
        this.real_pay_price = real_pay_price;
    }

    /**
     * Returns unit_price times pay_num as a String. unit_price is forced to scale 2 and pay_num
     * has scale 0, so the result keeps two decimals; for example, "9.9" and 3 give 9.90 × 3 =
     * "29.70". It does not read order_price or real_pay_price.
     */
    public String getPrice(){

        // Throws ArithmeticException if unit_price has more than two significant decimals,
        // NumberFormatException if it is not numeric, and NullPointerException if it was set to
        // null.
        BigDecimal unitPrice = new BigDecimal(getUnit_price()).setScale(2);
        BigDecimal pay = new BigDecimal("" + getPay_num());
        BigDecimal unitPriceNum = unitPrice.multiply(pay);
        // With scale 2, BigDecimal.toString never switches to exponent notation, so the result is
        // always a plain decimal such as "29.70".
        return unitPriceNum+"";
    }


    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public int getShelves_status() {
        return shelves_status;
    }

    public void setShelves_status(int shelves_status) {
        this.shelves_status = shelves_status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public int getPay_num() {
        return pay_num;
    }

    public void setPay_num(int pay_num) {
        this.pay_num = pay_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
