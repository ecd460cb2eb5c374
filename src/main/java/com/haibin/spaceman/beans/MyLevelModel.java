/*
 * Extends ResponseNodata with a single MyLevelData payload, which stays null until set.
 */
package com.haibin.spaceman.beans;

public class MyLevelModel extends ResponseNodata {
    private MyLevelData data;

    public MyLevelData getData() {
        return data;
    }

    public void setData(MyLevelData data) {
        this.data = data;
    }
}
