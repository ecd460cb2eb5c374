/*
 * Wraps a single ConsigneeAddressData as the payload of a ResponseNodata subclass; the field is
 * package-private and starts null.
 */
package com.haibin.spaceman.beans;

public class AddressModel extends ResponseNodata{

    ConsigneeAddressData data;

    public ConsigneeAddressData getData() {
        return data;
    }

    public void setData(ConsigneeAddressData data) {
        this.data = data;
    }
}
