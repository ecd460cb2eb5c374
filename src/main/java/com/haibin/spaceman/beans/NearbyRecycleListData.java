/*
 * Serializable so a machine and its compartments can be written whole through Java serialization;
 * TrashData is Serializable too, which the nested list needs.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A nearby recycling machine. status 0 and 2: in use, 1: paused.
 */
public class NearbyRecycleListData implements Serializable {
    private String name;
    private String code_number;
    private String distance;
    private String describe;
    private String location_inform;
    /**
     * Coordinates and distance are strings; parse them before any map or distance arithmetic.
     */
    private String latitude;
    private String longitude;
    /**
     * 0 and 2 both mean in use, so test for 1 to detect a paused machine.
     */
    private int status;
    private List<TrashData> trash;

    public String getName() {
        return name;
    }

    public String getCode_number() {
        return code_number;
    }

    public String getDistance() {
        return distance;
    }

    public String getDescribe() {
        return describe;
    }

    public String getLocation_inform() {
        return location_inform;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getStatus() {
        return status;
    }

    public List<TrashData> getTrash() {
        return trash;
    }
}
