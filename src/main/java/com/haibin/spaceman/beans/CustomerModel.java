/*
 * Wraps one CustomerData as the data payload of a ResponseNodata subclass.
 */
package com.haibin.spaceman.beans;

public class CustomerModel extends ResponseNodata {

    private CustomerData data;

    public CustomerData getData() {
        return data;
    }

    public void setData(CustomerData data) {
        this.data = data;
    }
}
