/*
 * Adds a ScanQrcodeData payload to the ResponseNodata base response.
 */
package com.haibin.spaceman.beans;

public class ScanQrcodeModel extends ResponseNodata {
    private ScanQrcodeData data;

    public ScanQrcodeData getData() {
        return data;
    }

    public void setData(ScanQrcodeData data) {
        this.data = data;
    }

    /**
     * Shows only data and none of the ResponseNodata fields. A null payload prints as null.
     */
    @Override
    public String toString() {
        return "ScanQrcodeModel{" +
                "data=" + data +
                '}';
    }
}
