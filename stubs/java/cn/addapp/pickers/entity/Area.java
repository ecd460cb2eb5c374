// Replacement for the AndroidPicker library (cn.addapp.pickers), written from the app's callers.
package cn.addapp.pickers.entity;

/** A region a display name; the base of Province, City and County. */
public abstract class Area {
    private String areaName;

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
