/*
 * Shared row type for a compartment's state and for recycling amounts, with setters so the client
 * can fill or adjust entries. It is Serializable so it can travel inside NearbyRecycleListData.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;

/**
 * One compartment or waste type of a machine. status "0" normal, "1" full, "2" fault.
 * cal_type "1": priced per piece, otherwise per kg. The shop icon grid keeps a drawable id in id.
 */
public class TrashData implements Serializable {
    /**
     * Holds either a server id or, in the shop icon grid, a drawable resource id, so its meaning
     * depends on the list the row sits in.
     */
    private int id;
    private String name;
    /**
     * A string, so compare it with "0", "1" or "2" using equals, not ==.
     */
    private String status;
    private int type;
    /**
     * Any value other than "1", null included, counts as per kg.
     */
    private String cal_type;
    /**
     * price, money and weight are strings; parse them before any arithmetic.
     */
    private String price;
    private String money;
    private String weight;
    private String real_weight;
    private String trash_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String getCal_type() {
        return cal_type;
    }

    public String getPrice() {
        return price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setReal_weight(String real_weight) {
        this.real_weight = real_weight;
    }

    public String getTrash_id() {
        return trash_id;
    }

    public void setTrash_id(String trash_id) {
        this.trash_id = trash_id;
    }
}
