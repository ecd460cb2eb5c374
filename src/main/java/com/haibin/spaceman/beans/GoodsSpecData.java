package com.haibin.spaceman.beans;

import java.util.List;

/**
 * A spec group of a goods item and its choices.
 */
public class GoodsSpecData {
    private String spec_name;
    private List<ChildBean> child;

    public String getSpec_name() {
        return spec_name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * selse is the UI selection, not in the JSON.
     */
    public static class ChildBean {
        private String id;
        private String spec_name;
        private boolean selse;

        public String getId() {
            return id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public boolean isSelse() {
            return selse;
        }

        public void setSelse(boolean selse) {
            this.selse = selse;
        }
    }
}
