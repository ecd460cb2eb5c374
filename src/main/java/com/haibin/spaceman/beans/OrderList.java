/*
 * Serializable counts of unpaid, paid and shipped orders; each count is wrapped in NumBean, which
 * must also be Serializable for the whole object to serialize.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;

/**
 * Order counts of the user: {unpaid: {num}, paid: {num}, shipped: {num}}.
 */
public class OrderList implements Serializable {
    private NumBean unpaid;
    private NumBean paid;
    private NumBean shipped;

    public NumBean getUnpaid() {
        return unpaid;
    }

    public NumBean getPaid() {
        return paid;
    }

    public NumBean getShipped() {
        return shipped;
    }

    /**
     * If a status is absent from the response, its getter returns null rather than a NumBean
     * holding 0.
     */
    public static class NumBean implements Serializable {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
