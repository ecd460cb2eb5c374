/*
 * One delivery address. It is Serializable so that AaaressListAdapter can put it in a Bundle for
 * AddAddressActivity. Only name, phone, house number, call and is_default have setters.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;

/**
 * Delivery address. call 0 is 女士, otherwise 先生.
 */
public class ConsigneeAddressData implements Serializable {
    private int id;
    private String real_name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String ad_detail;
    private String address;
    private String house_number;
    private int call;
    private int is_default;

    public int getId() {
        return id;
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

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAd_detail() {
        return ad_detail;
    }

    public String getAddress() {
        return address;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public int getCall() {
        return call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public int getIs_default() {
        return is_default;
    }

    /**
     * A value of 1 makes AaaressListAdapter show the default mark; any other value hides it.
     */
    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    /**
     * Plain concatenation with no separators, e.g. "广东省", "深圳市", "南山区", "科技园", "3栋" give
     * "广东省深圳市南山区科技园3栋". A null part appears as the text "null", and the address field is not part
     * of the result.
     */
    public String getAllAddress() {
        return province + city + area + ad_detail + house_number;
    }
}
