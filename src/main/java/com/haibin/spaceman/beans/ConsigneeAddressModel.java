/*
 * Wraps a list of ConsigneeAddressData as the payload of a ResponseNodata subclass; the list
 * starts empty rather than null.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class ConsigneeAddressModel extends ResponseNodata {

    private List<ConsigneeAddressData> data = new ArrayList<>();

    public List<ConsigneeAddressData> getData() {
        return data;
    }

    public void setData(List<ConsigneeAddressData> data) {
        this.data = data;
    }
}
