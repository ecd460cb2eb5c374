package com.haibin.spaceman.beans;

/**
 * A prize I won; receive_time is a timestamp.
 */
public class MyIntegralLotteryData {
    private String prize_name;
    private String prize_picture;
    private long receive_time;

    public String getPrize_name() {
        return prize_name;
    }

    public String getPrize_picture() {
        return prize_picture;
    }

    public long getReceive_time() {
        return receive_time;
    }
}
