/*
 * Holds a settlement total as text, a show_red flag and a delivery list of TrashData. It is
 * Serializable, so it can move as one object.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettlementData implements Serializable {
    private String total;
    /**
     * Defaults to the text 0 when it is never set.
     */
    private String show_red = "0";

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getShow_red() {
        return show_red;
    }

    public void setShow_red(String show_red) {
        this.show_red = show_red;
    }

    public List<TrashData> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<TrashData> delivery) {
        this.delivery = delivery;
    }

    /**
     * Starts empty, so getDelivery returns non-null unless setDelivery stores null.
     */
    private List<TrashData> delivery = new ArrayList<>();
}
