/*
 * Extends ResponseNodata with one EnergyDetailModel payload, held in a package-private field that
 * stays null until set.
 */
package com.haibin.spaceman.beans;

public class MyEnergyDetailModel extends ResponseNodata {
    EnergyDetailModel data;

    public EnergyDetailModel getData() {
        return data;
    }

    public void setData(EnergyDetailModel data) {
        this.data = data;
    }
}
