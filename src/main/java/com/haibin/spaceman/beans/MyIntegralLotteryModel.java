/*
 * Extends ResponseNodata with a list of MyIntegralLotteryData. It starts as an empty ArrayList, so
 * getData is non-null unless setData(null) is called.
 */
package com.haibin.spaceman.beans;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralLotteryModel extends ResponseNodata {
    private List<MyIntegralLotteryData> data=new ArrayList<>();

    public List<MyIntegralLotteryData> getData() {
        return data;
    }

    public void setData(List<MyIntegralLotteryData> data) {
        this.data = data;
    }
}
