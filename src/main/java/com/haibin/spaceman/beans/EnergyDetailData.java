package com.haibin.spaceman.beans;

/**
 * A balance history row; status tells income, payment, refund or withdrawal.
 */
public class EnergyDetailData {
    private String balance;
    private String created_at;
    private String number;
    private int status;

    public String getBalance() {
        return balance;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }
}
