/*
 * Extends ResponseNodata with one IntegralLotteryPrizeInfoData payload, which stays null until
 * setData is called.
 */
package com.haibin.spaceman.beans;

public class IntegralLotteryPrizeInfoModel extends ResponseNodata {
    private IntegralLotteryPrizeInfoData data;

    public IntegralLotteryPrizeInfoData getData() {
        return data;
    }

    public void setData(IntegralLotteryPrizeInfoData data) {
        this.data = data;
    }
}
