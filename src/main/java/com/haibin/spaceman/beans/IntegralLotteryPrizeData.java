package com.haibin.spaceman.beans;

import android.content.Context;
import com.haibin.spaceman.util.SpUtil;

import java.math.BigDecimal;

/**
 * A lottery prize; integral is its mileage cost.
 */
public class IntegralLotteryPrizeData {
    private int id;
    private String name;
    private String picture;
    private String integral;
    private String join_num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getIntegral() {
        return integral;
    }

    public String getJoin_num() {
        return join_num;
    }

    /**
     * True when the user's mileage (UserInfoData.integral) is at least this prize's integral, compared
     * as numbers: the draw button shows "立即抽奖" instead of "里程不足".
     */
    public boolean isIsflag(Context context) {
        return hasIntegral(context, integral);
    }

    /**
     * False when no user is stored or either value is not a number.
     */
    static boolean hasIntegral(Context context, String integral) {
        UserInfoData userInfo = SpUtil.getInstance(context).getUserInfo();
        if (userInfo == null || userInfo.getIntegral() == null || integral == null) {
            return false;
        }
        try {
            return new BigDecimal(userInfo.getIntegral().trim()).compareTo(new BigDecimal(integral.trim())) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
