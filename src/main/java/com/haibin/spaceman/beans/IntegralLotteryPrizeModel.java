/*
 * Extends ResponseNodata with a list of IntegralLotteryPrizeData. It starts as an empty ArrayList,
 * so getData is non-null unless setData(null) is called.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class IntegralLotteryPrizeModel extends ResponseNodata {
    private List<IntegralLotteryPrizeData> data=new ArrayList<>();

    public List<IntegralLotteryPrizeData> getData() {
        return data;
    }

    public void setData(List<IntegralLotteryPrizeData> data) {
        this.data = data;
    }
}
