// Replacement for the AndroidPicker library (cn.addapp.pickers), written from the app's callers.
package cn.addapp.pickers.entity;

/** A region with an id and a display name; the base of Province, City and County. */
public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
