/*
 * Extends ResponseNodata with a single GoodsSpecDataDta payload, which stays null until setData is
 * called.
 */
package com.haibin.spaceman.beans;

public class GoodsSpecDataModel extends ResponseNodata{
    private GoodsSpecDataDta data;

    public GoodsSpecDataDta getData() {
        return data;
    }

    public void setData(GoodsSpecDataDta data) {
        this.data = data;
    }
}
