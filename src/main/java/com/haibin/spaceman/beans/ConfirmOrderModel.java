/*
 * Response whose data is one ConfirmOrderData; the other fields come from ResponseNodata.
 */
package com.haibin.spaceman.beans;

public class ConfirmOrderModel extends ResponseNodata {
    private ConfirmOrderData data;

    public ConfirmOrderData getData() {
        return data;
    }
}
