/*
 * Groups an order's payment values (order id, price, date, sign, goods id and the tuan ids) with a
 * payment type, and can cross Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move seven strings in one fixed order, and the two must stay matched. paymentType is
 * not written, so it comes back null after unparceling. PaymentType wraps an int code that is
 * meant to be one of its three constants.
 */
package com.haibin.spaceman.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaymentCommitDataBean implements Parcelable {


    private String orderId;
    private PaymentType paymentType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTuanId() {
        return tuanId;
    }

    public void setTuanId(String tuanId) {
        this.tuanId = tuanId;
    }

    public String getTuanGoodsId() {
        return tuanGoodsId;
    }

    public void setTuanGoodsId(String tuanGoodsId) {
        this.tuanGoodsId = tuanGoodsId;
    }

    private String price;//支付金额
    private String date;
    private String sign;//签名
    private String goodsId;
    private String tuanId;
    private String tuanGoodsId;

    public PaymentCommitDataBean() {

    }

    // paymentType is not parceled
    protected PaymentCommitDataBean(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them. Adding or moving a
        // field on one side only shifts every later value into the wrong field.
        orderId = in.readString();
        price = in.readString();
        date = in.readString();
        sign = in.readString();
        goodsId = in.readString();
        tuanId = in.readString();
        tuanGoodsId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the Parcel layout that the constructor reads back.
        dest.writeString(orderId);
        dest.writeString(price);
        dest.writeString(date);
        dest.writeString(sign);
        dest.writeString(goodsId);
        dest.writeString(tuanId);
        dest.writeString(tuanGoodsId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor and
     * to create typed arrays.
     */
    public static final Creator<PaymentCommitDataBean> CREATOR = new Creator<PaymentCommitDataBean>() {
        @Override
        public PaymentCommitDataBean createFromParcel(Parcel in) {
            return new PaymentCommitDataBean(in);
        }

        @Override
        public PaymentCommitDataBean[] newArray(int size) {
            return new PaymentCommitDataBean[size];
        }
    };

    /**
     * Serializable rather than parceled. It holds one int code in fileType, set once in the
     * constructor and never changed.
     */
    public static class PaymentType implements Serializable {
        public static final int NORMAL = 1;
        public static final int WX_PAY = 2;
        public static final int ALI_PAY = 3;
        public final int fileType;

        public PaymentType(@PaymentTypeDef int fileType) {
            this.fileType = fileType;
        }

        /**
         * Kept in source only, so this annotation has no effect at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface PaymentTypeDef {
        }
    }

}
