package com.haibin.spaceman.beans;

import java.util.List;

/**
 * Daily tasks; total is the number of tasks claimed today.
 */
public class DailyTasksListData {
    private List<OtherBean> other;
    private List<SixBean> six;
    private String total;

    public List<OtherBean> getOther() {
        return other;
    }

    public List<SixBean> getSix() {
        return six;
    }

    public String getTotal() {
        return total;
    }

    /**
     * status 1: the award can be claimed. flag is UI state, not in the JSON.
     */
    public static class OtherBean {
        private int id;
        private String name;
        private String icon;
        private String gray_icon;
        private String award;
        private String progress;
        private String total;
        private int status;
        private boolean flag;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getGray_icon() {
            return gray_icon;
        }

        public String getAward() {
            return award;
        }

        public String getProgress() {
            return progress;
        }

        public String getTotal() {
            return total;
        }

        public int getStatus() {
            return status;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }

    /** A task of the "six" group: an OtherBean with a unit. */
    public static class SixBean extends OtherBean {
        private String unit;

        public String getUnit() {
            return unit;
        }
    }
}
