package com.haibin.spaceman.beans;

/**
 * A draw record; id is sent when the prize is claimed.
 */
public class IntegralLotteryData {
    private int id;

    public int getId() {
        return id;
    }
}
