/*
 * Holds a list of EnergyDetailData entries together with three totals kept as strings. Unlike the
 * neighbouring response models it extends nothing, so it carries only these fields.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class EnergyDetailModel {
    /**
     * Starts empty, so getList is non-null until setList stores null.
     */
    private List<EnergyDetailData> list = new ArrayList<>();
    private String current_total;
    private String total;
    private String expend_total;

    public List<EnergyDetailData> getList() {
        return list;
    }

    public void setList(List<EnergyDetailData> list) {
        this.list = list;
    }

    public String getCurrent_total() {
        return current_total;
    }

    public void setCurrent_total(String current_total) {
        this.current_total = current_total;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getExpend_total() {
        return expend_total;
    }

    public void setExpend_total(String expend_total) {
        this.expend_total = expend_total;
    }
}
