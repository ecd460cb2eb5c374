/*
 * Holds a user's profile, account bindings, verification status, balances and level as received.
 * Numeric flags such as is_auth and the is_bind fields are plain ints, and money-like balances are
 * strings. The class stores data and does little else: getPhone masks phone_number for display,
 * and one accessor pair uses names that differ from its field.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;

public class UserInfoData implements Serializable {
    private String userId;
    /**
     * Starts with a non-empty default that setToken replaces, unlike rong_token, which starts as
     * an empty string.
     */
    private String token = "YOUR_RONG_CLOUD_TOKEN@upn5.cn.rongnav.com;upn5.cn.rongcfg.com";
    private String pic;
    /**
     * getPhone never reads this field, because it builds its value from phone_number, and no
     * setter writes it.
     */
    private String phone;
    private String phone_number;
    private String name;
    private String id_card;//身份证号
    private String verify_name;//认证姓名
    private String energy;//能量币数量
    private String integral;//积分
    private String wx_nickname;//微信名
    private String open_id;//微信id
    /**
     * Starts as an empty string, so getAlipay_nickname returns non-null until a setter stores
     * null.
     */
    private String alipay_nickname = "";//支付宝名
    private int is_use_device;
    private int is_bind_wx;//是否绑定微信
    private int is_bind_alipay;//是否绑定支付宝
    private String rong_token = "";//融云token
    private int is_auth;//是否实名认证
    private LevelBean level;
    private OrderList order_list;
    private int is_upgrade;//是否可以升级

    public String getRong_token() {
        return rong_token;
    }

    public void setRong_token(String rong_token) {
        this.rong_token = rong_token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIs_bind_alipay() {
        return is_bind_alipay;
    }

    public void setIs_bind_alipay(int is_bind_alipay) {
        this.is_bind_alipay = is_bind_alipay;
    }

    public String getAlipay_nickname() {
        return alipay_nickname;
    }

    public void setAlipay_nickname(String alipay_nickname) {
        this.alipay_nickname = alipay_nickname;
    }

    public int getIs_use_device() {
        return is_use_device;
    }

    public void setIs_use_device(int is_use_device) {
        this.is_use_device = is_use_device;
    }

    public OrderList getOrder_list() {
        return order_list;
    }

    public void setOrder_list(OrderList order_list) {
        this.order_list = order_list;
    }

    public int getIs_upgrade() {
        return is_upgrade;
    }

    public void setIs_upgrade(int is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    /**
     * This pair reads and writes is_bind_wx, even though the accessor name says is_wx_bind.
     */
    public int getIs_wx_bind() {
        return is_bind_wx;
    }

    public void setIs_wx_bind(int is_wx_bind) {
        this.is_bind_wx = is_wx_bind;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    /**
     * Keeps the first three and the last four of eleven characters and replaces characters 3–6
     * with "****". For example, "13812345678" becomes "138****5678". phone_number must be non-null
     * with at least 11 characters, or substring throws. Characters past index 10 are dropped.
     */
    public String getPhone() {
        return phone_number.substring(0,3)+ "****" + phone_number.substring(7,11);
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    /**
     * Pairs an integer level with its text form level_str. The two are set separately, and nothing
     * here keeps them consistent.
     */
    public static class LevelBean {
        private int level;
        private String level_str;

        public String getLevel_str() {
            return level_str;
        }

        public void setLevel_str(String level_str) {
            this.level_str = level_str;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getVerify_name() {
        return verify_name;
    }

    public void setVerify_name(String verify_name) {
        this.verify_name = verify_name;
    }
}
