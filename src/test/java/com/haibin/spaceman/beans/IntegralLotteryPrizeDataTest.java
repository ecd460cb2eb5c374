/*
 * Both tests parse a prize from JSON with Gson and call isIsflag with the application context.
 * canDraw first uses SpUtil to store a user whose integral field holds the mileage.
 */
package com.haibin.spaceman.beans;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.haibin.spaceman.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lottery offers a draw ("立即抽奖") only when the user's mileage covers the prize's cost. */
@RunWith(RobolectricTestRunner.class)
public class IntegralLotteryPrizeDataTest {

    private boolean canDraw(String mileage) {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoData user = new UserInfoData();
        user.setIntegral(mileage);
        SpUtil.getInstance(context).setUserInfo(user);
        IntegralLotteryPrizeData prize = new Gson().fromJson("{\"id\":3,\"integral\":\"200\"}",
                IntegralLotteryPrizeData.class);
        return prize.isIsflag(context);
    }

    @Test
    public void mileageIsComparedAsANumberWithThePrizeCost() {
        // These values tell a numeric comparison from a string one. As strings, "99" sorts after
        // "200" and "1000" sorts before it, while numerically only 99 is below 200.
        assertFalse(canDraw("99"));
        assertTrue(canDraw("200"));
        assertTrue(canDraw("1000"));
    }

    @Test
    public void noDrawWithoutAStoredUser() {
        // A prize costing 0 is still not offered when no user is stored.
        IntegralLotteryPrizeData prize = new Gson().fromJson("{\"integral\":\"0\"}", IntegralLotteryPrizeData.class);
        assertFalse(prize.isIsflag(RuntimeEnvironment.getApplication()));
    }
}
