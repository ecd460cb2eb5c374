/*
 * Holds one goods entry for list screens: title, prices, picture, stock, sales counts, spec text,
 * quantity, and the select and top flags. It is plain getter and setter state and can be written
 * with Java serialization. Prices stay as Strings. The one computed value is getAllPrice, which
 * parses market_price and multiplies it by num. The constructor seeds the counters, market_price
 * and both flags, so getAllPrice works before any setter runs. Callers fill the rest through
 * setters, and nothing here validates or cross-checks the fields.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsListData implements Serializable {
    //商品id
    private String id;
    //商品标题
    private String goods_title;
    //市场价格
    private String market_price;
    //主图
    private String main_picture;
    //最低价钱
    private String min_price;
    //最高价钱
    private String max_price;
    //配送方式
    private int delivery_mode;
    //付款人数
    private int payment_count;
    //是否优惠
    private int is_discount;
    //店铺所在城市
    private String city;
    //类型1-足迹、2-收藏、3-购物车
    private int typeId;
    //库存
    private int stock_num;
    //月成交量
    private String month_sales;
    //成交量
    private int sales=0;
    /**
     * Boxed Boolean, so it can hold null, but the constructor sets it to false. A later
     * setSelect(null) makes getSelect return null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean select;
    //标题
    private String title;
    //单价
    private String price;
    //购买的商品
    private int num;
    //是否置顶
    private Boolean top;
    //返回购物车详情的对应所有 商品规格商品价格
    private int spac_num=0;
    //商品类型 0-现金商品 1-4-能量 2-5-积分
    private int shelves_status;
    //占比
    private String pay_num="0";
    //占比单价
    private String unit_price;
    //规格
    private String spac_str;
    /**
     * Set to 0 by the constructor; nothing here reads it except its getter.
     */
    private int buy_num;
    //购物车数据
    private int shopGoodsSpecNum=0;
    public int getShelves_status() {
        return shelves_status;
    }

    public void setShelves_status(int shelves_status) {
        this.shelves_status = shelves_status;
    }

    public int getSpac_num() {
        return spac_num;
    }

    public void setSpac_num(int spac_num) {
        this.spac_num = spac_num;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTop() {
        return top;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay_num() {
        return pay_num;
    }

    public void setPay_num(String pay_num) {
        this.pay_num = pay_num;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getSpac_str() {
        return spac_str;
    }

    public void setSpac_str(String spac_str) {
        this.spac_str = spac_str;
    }

    public int getShopGoodsSpecNum() {
        return shopGoodsSpecNum;
    }

    public void setShopGoodsSpecNum(int shopGoodsSpecNum) {
        this.shopGoodsSpecNum = shopGoodsSpecNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(String month_sales) {
        this.month_sales = month_sales;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    /**
     * Sets the counters to 0, pay_num to "0", market_price to "0.00", and select and top to false.
     * The values for sales, spac_num, pay_num and shopGoodsSpecNum match their field initialisers.
     * With these defaults, getAllPrice on a new instance returns "0.00".
     */
    public GoodsListData() {
        sales =0;
        spac_num=0;
        pay_num="0";
        buy_num = 0;
        shopGoodsSpecNum=0;
        num=0;
        market_price ="0.00";
        select =false;
        top =false;
    }

    /**
     * Returns market_price times num as a String with two decimals. For example, "12.5" and 3 give
     * 12.50 × 3.00 = 37.5000, reduced to "37.50". It reads market_price, not price or unit_price.
     * A null or non-numeric market_price throws from the BigDecimal constructor.
     */
    public String getAllPrice(){
        // setScale(2) with no rounding mode throws ArithmeticException when the price has more
        // than two significant decimals, as with "1.234"; "1.230" and "1.2" pass.
        BigDecimal marketPrice = new BigDecimal(getMarket_price()).setScale(2);
        BigDecimal num = new BigDecimal("" + getNum()).setScale(2);
        BigDecimal marketPriceNum = marketPrice.multiply(num);
        // The product of two scale-2 values has scale 4, and since num is whole its last two
        // digits are always zero. This cut back to scale 2 is therefore exact and cannot throw.
        BigDecimal add = new BigDecimal(marketPriceNum.toString()).setScale(2);
        return add.toString();
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMain_picture() {
        return main_picture;
    }

    public void setMain_picture(String main_picture) {
        this.main_picture = main_picture;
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

    public int getDelivery_mode() {
        return delivery_mode;
    }

    public void setDelivery_mode(int delivery_mode) {
        this.delivery_mode = delivery_mode;
    }

    public int getPayment_count() {
        return payment_count;
    }

    public void setPayment_count(int payment_count) {
        this.payment_count = payment_count;
    }

    public int getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(int is_discount) {
        this.is_discount = is_discount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
