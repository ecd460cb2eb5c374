/*
 * Holds a scan result: a code_number, an imei and a list of TrashData. It is Serializable, so it
 * can be passed as one object.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScanQrcodeData implements Serializable {

    private String code_number;

    public List<TrashData> getTrash() {
        return trash;
    }

    public void setTrash(List<TrashData> trash) {
        this.trash = trash;
    }

    /**
     * Starts empty, so getTrash returns non-null unless setTrash stores null. The getter returns
     * this same list, not a copy.
     */
    private List<TrashData> trash = new ArrayList<>();

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    private String imei;


    public String getCode_number() {
        return code_number;
    }

    public void setCode_number(String code_number) {
        this.code_number = code_number;
    }



    /**
     * Prints trash through the list's own toString, so each item appears as TrashData's toString
     * renders it.
     */
    @Override
    public String toString() {
        return "ScanQrcodeData{" +
                "imei='" + imei + '\'' +
                ", code_number='" + code_number + '\'' +
                ", trash=" + trash +
                '}';
    }
}
