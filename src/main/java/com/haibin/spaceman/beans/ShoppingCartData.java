/*
 * Holds one shop's cart lines along with that shop's threshold tiers and delivery amounts, and
 * works out totals from the lines on every call rather than storing them. getAllPrice sums price ×
 * quantity. FullReductionString picks the tier the total reaches and writes it into the
 * fullReduction fields. getShowPrice and getAllShowPrice call FullReductionString first and then
 * read the fields it set. isUpdeliver compares the total with the minimum order amount.
 */
package com.haibin.spaceman.beans;

import com.haibin.spaceman.beans.ShopInfoData.FullReductionBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartData implements Serializable {
    private String id;
    private List<ShoppingCartListData> shoppingCartListData = new ArrayList<>();
    private List<FullReductionBean> full_reduction = new ArrayList<>();//满减优惠
    /**
     * getAllNum sums the line quantities and does not read this field, so setAllNum does not
     * change what getAllNum returns.
     */
    private int allNum;
    /**
     * isUpdeliver() overwrites this field on every call, so a value passed to setUpdeliver lasts
     * only until the next check.
     */
    private boolean isUpdeliver = false;//是否达到起送费
    private String deliver_price;
    private String deliver_condition_price;//配送费临界点
    private String up_deliver_price;//起送费
    private String phone;
    /**
     * FullReductionString writes this field and fullReduction, storing the chosen tier's reduction
     * and threshold. Both keep their last values when the tier list is empty.
     */
    private String fullReductionPrice = "0.00";
    private String fullReduction = "0.00";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFull_reduction(List<FullReductionBean> full_reduction) {
        this.full_reduction = full_reduction;
    }

    public List<FullReductionBean> getFull_reduction() {
        return full_reduction;
    }

    /**
     * Walks the tiers in list order. Each tier whose threshold is at or below the cart total
     * becomes the current choice, and the first tier above the total stops the loop, leaving the
     * tier before it in place. For example, with a total of 55.00 and tiers 30/5, 50/10, 100/20,
     * the result is "已享满50减10". It returns "" when the first threshold already exceeds the total,
     * or when the list is empty.
     */
    public String FullReductionString() {
        String str = "";
        // setScale(2) without a rounding mode throws an ArithmeticException for any value with
        // nonzero digits beyond two decimals. Totals built by getAllPrice end in zeros past the
        // second place, so they pass.
        BigDecimal isP = new BigDecimal(getAllPrice()).setScale(2);
        for (int i = 0; i <getFull_reduction().size();i++) {
            BigDecimal b1 = new BigDecimal(getFull_reduction().get(i).getFull_price()).setScale(2);
            if(b1.compareTo(isP)>0){
                // When no tier is reached, both stored amounts are reset to "0.00", so
                // getShowPrice subtracts nothing. The returned text stays "".
                if(i==0){
                    fullReductionPrice = "0.00";
                    fullReduction = "0.00";
                }else{
                    fullReductionPrice = getFull_reduction().get(i-1).getReduct_price();
                    fullReduction = getFull_reduction().get(i-1).getFull_price();
                    str = "已享满" + fullReduction + "减"+fullReductionPrice;
                }
                break;
            }else{
                fullReductionPrice = getFull_reduction().get(i).getReduct_price();
                fullReduction = getFull_reduction().get(i).getFull_price();
                str = "已享满" + fullReduction + "减"+fullReductionPrice;
            }
        }

        return str;
    }

    /**
     * Returns the undiscounted total at two decimals only when some tier applies, and returns ""
     * otherwise. It also refreshes the stored tier amounts as a side effect.
     */
    public String getAllShowPrice() {
        String price = "";
        BigDecimal b1 = new BigDecimal(getAllPrice()).setScale(2);
        if(!FullReductionString().equals("")){
            price = b1+"";
        }

        return price;
    }

    /**
     * Returns the total minus the chosen tier's reduction, never below 0.00. For example, 55.00
     * with reduction 10 gives "45.00", and a reduction of 60 gives "0.00". FullReductionString
     * must run before fullReductionPrice is read, because it sets that value for the current
     * total.
     */
    public String getShowPrice() {
        BigDecimal price = new BigDecimal("0.00").setScale(2);
        BigDecimal b1 = new BigDecimal(getAllPrice()).setScale(2);
        if(!FullReductionString().equals("")){
            BigDecimal b2 = new BigDecimal(fullReductionPrice).setScale(2);
            if(b1.compareTo(b2)>0){
                b1 = b1.subtract(b2);
            }else{
                b1 = new BigDecimal("0.00").setScale(2);
            }
        }
        return b1+"";
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Each line adds price × quantity, with both scaled to two places, so the products and the sum
     * carry four decimals. For example, 12.50 × 2 gives "25.0000", and an empty cart gives "0.00".
     * Callers rescale the result to two places.
     */
    public String getAllPrice() {
        BigDecimal price = new BigDecimal("0.00").setScale(2);
        for (int i = 0; i <getShoppingCartListData().size();i++) {
            price = price.add(new BigDecimal(getShoppingCartListData().get(i).getPrice()).setScale(2)
                    .multiply(new BigDecimal(getShoppingCartListData().get(i).getNum()+"").setScale(2)));
        }

        return price+"";
    }

    /**
     * Returns true only when the cart has lines and the total is at least up_deliver_price; an
     * empty cart is always false. With lines present, up_deliver_price must be a numeric string,
     * because null or text fails in the BigDecimal constructor.
     */
    public boolean isUpdeliver() {
        if(getShoppingCartListData().size()>0) {
            BigDecimal b1 = new BigDecimal(up_deliver_price).setScale(2);
            BigDecimal b2 = new BigDecimal(getAllPrice()).setScale(2);
            if(b1.compareTo(b2)>0){
                isUpdeliver = false;
            }else{
                isUpdeliver = true;
            }
        }else{
            isUpdeliver = false;
        }

        return isUpdeliver;
    }

    public void setUpdeliver(boolean updeliver) {
        isUpdeliver = updeliver;
    }

    public List<ShoppingCartListData> getShoppingCartListData() {
        return shoppingCartListData;
    }

    public void setShoppingCartListData(List<ShoppingCartListData> shoppingCartListData) {
        this.shoppingCartListData = shoppingCartListData;
    }

    /**
     * The result is recomputed from buy_num on every call, so it always matches the current lines.
     */
    public int getAllNum() {
        int num = 0;
        for (int i = 0; i <getShoppingCartListData().size();i++) {
            num += getShoppingCartListData().get(i).getNum();
        }
        return num;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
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
}
