/*
 * One mutable event type carries every kind of notification: the sender sets code and only the
 * fields that case needs, and a subscriber reads the fields that belong to that code. Fields left
 * unset keep the Java defaults of 0, false or null, so a reader cannot tell an unset int from a
 * real zero.
 */
package com.haibin.spaceman.beans;

/**
 * The EventBus event; code tells what happened (1001 scan result in str, 1003 user info changed,
 * 1006 address chosen, 1007 spec chosen, ...). originClass "WXPayEntryActivity" carries a WeChat
 * pay result in booleanFlag.
 */
public class MessageEvent {
    /**
     * Decides how the other fields are read; left unset it stays 0, which none of the listed codes
     * use.
     */
    private int code;
    private int id;
    private String price;
    private String name;
    private int position;
    /**
     * Its meaning depends on code; in the pay result case it is the result itself.
     */
    private boolean booleanFlag;
    /**
     * Filled for the address-chosen case and null in every other event.
     */
    private ConsigneeAddressData consigneeAddressData;
    /**
     * Two independent ints; which positions they index is decided by the sender of each code.
     */
    private int mainP;
    private int minorP;
    private int buy_num;
    private String spac_id;
    private String str;
    /**
     * Plain string rather than a Class reference, so it is set and compared by name.
     */
    private String originClass;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isBooleanFlag() {
        return booleanFlag;
    }

    public void setBooleanFlag(boolean booleanFlag) {
        this.booleanFlag = booleanFlag;
    }

    public ConsigneeAddressData getConsigneeAddressData() {
        return consigneeAddressData;
    }

    public void setConsigneeAddressData(ConsigneeAddressData consigneeAddressData) {
        this.consigneeAddressData = consigneeAddressData;
    }

    public int getMainP() {
        return mainP;
    }

    public void setMainP(int mainP) {
        this.mainP = mainP;
    }

    public int getMinorP() {
        return minorP;
    }

    public void setMinorP(int minorP) {
        this.minorP = minorP;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public String getSpac_id() {
        return spac_id;
    }

    public void setSpac_id(String spac_id) {
        this.spac_id = spac_id;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getOriginClass() {
        return originClass;
    }

    public void setOriginClass(String originClass) {
        this.originClass = originClass;
    }
}
