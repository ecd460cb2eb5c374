/*
 * Two-level category tree: each category has two cover images and a list of sub-entries, plus a
 * mutable selection flag for the tab UI.
 */
package com.haibin.spaceman.beans;

import java.util.List;

/**
 * A recycling price category. selese is UI state, not in the JSON.
 */
public class RecycingClassifyData {
    private String title;
    private String cover_url;
    private String cover_focus_url;
    private List<SubBean> sub;
    /**
     * Defaults to false and only setSelese changes it, so single selection means clearing the
     * other categories by hand.
     */
    private boolean selese;

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getCover_focus_url() {
        return cover_focus_url;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public boolean isSelese() {
        return selese;
    }

    public void setSelese(boolean selese) {
        this.selese = selese;
    }

    /**
     * A leaf entry with only a title and an image, and no selection state of its own.
     */
    public static class SubBean {
        private String title;
        private String cover_url;

        public String getTitle() {
            return title;
        }

        public String getCover_url() {
            return cover_url;
        }
    }
}
