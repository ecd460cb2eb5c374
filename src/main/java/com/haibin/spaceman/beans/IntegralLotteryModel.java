/*
 * Extends ResponseNodata with one IntegralLotteryData payload, which is null until setData is
 * called.
 */
package com.haibin.spaceman.beans;

public class IntegralLotteryModel extends ResponseNodata {
    private IntegralLotteryData data;

    public IntegralLotteryData getData() {
        return data;
    }

    public void setData(IntegralLotteryData data) {
        this.data = data;
    }
}
