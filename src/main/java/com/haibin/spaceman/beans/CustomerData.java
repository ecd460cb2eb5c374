package com.haibin.spaceman.beans;

/**
 * id is the customer-service chat id.
 */
public class CustomerData {
    private String id;

    public String getId() {
        return id;
    }
}
