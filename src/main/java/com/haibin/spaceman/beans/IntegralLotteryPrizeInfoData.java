/*
 * Prize detail holder whose affordability check delegates to IntegralLotteryPrizeData, so list and
 * detail compare mileage by one numeric rule.
 */
package com.haibin.spaceman.beans;

import android.content.Context;

import java.util.List;

/**
 * Prize detail; content is HTML.
 */
public class IntegralLotteryPrizeInfoData {
    private String name;
    /**
     * A list of pictures, unlike the single picture string of the prize list row.
     */
    private List<String> picture;
    private String integral;
    private String reference_price;
    private String content;

    public String getName() {
        return name;
    }

    public List<String> getPicture() {
        return picture;
    }

    public String getIntegral() {
        return integral;
    }

    public String getReference_price() {
        return reference_price;
    }

    public String getContent() {
        return content;
    }

    /**
     * Same rule as IntegralLotteryPrizeData.isIsflag.
     */
    public boolean isIsflag(Context context) {
        // Passes this detail's own cost; a null or non-numeric value makes the result false.
        return IntegralLotteryPrizeData.hasIntegral(context, integral);
    }
}
