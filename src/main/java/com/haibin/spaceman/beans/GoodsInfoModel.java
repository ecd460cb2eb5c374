/*
 * Wraps one GoodsInfoData as the data payload of a ResponseNodata subclass and also declares
 * itself Serializable.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;

public class GoodsInfoModel extends ResponseNodata implements Serializable {
    GoodsInfoData data;

    public GoodsInfoData getData() {
        return data;
    }

    public void setData(GoodsInfoData data) {
        this.data = data;
    }
}
