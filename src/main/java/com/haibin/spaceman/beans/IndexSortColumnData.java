package com.haibin.spaceman.beans;

/**
 * A goods category tab; value is sent to getGoodsList. selse is UI state.
 */
public class IndexSortColumnData {
    private String name;
    private String value;
    private boolean selse;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelse() {
        return selse;
    }

    public void setSelse(boolean selse) {
        this.selse = selse;
    }
}
