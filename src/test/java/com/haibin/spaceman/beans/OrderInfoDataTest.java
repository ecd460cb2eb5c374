/*
 * Parses an order whose JSON holds only an address and checks two address strings derived from it.
 */
package com.haibin.spaceman.beans;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order details screens show the address and the form of address from these fields. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoDataTest {

    @Test
    public void addressIsShownWholeWithTheFormOfAddress() {
        OrderInfoData data = new Gson().fromJson("{\"address\":{\"real_name\":\"张三\",\"province\":\"浙江省\","
                + "\"city\":\"宁波市\",\"area\":\"鄞州区\",\"ad_detail\":\"天童南路\",\"house_number\":\"1号\","
                + "\"call\":\"0\"}}", OrderInfoData.class);
        // The expected value is province, city, area, ad_detail and house_number run together with
        // no separator; real_name is left out.
        assertEquals("浙江省宁波市鄞州区天童南路1号", data.getAddress().getAllAddress());
        // call "0" gives the bracketed form for a woman, (女士).
        assertEquals("(女士)", data.getAddress().getCallString());
    }
}
