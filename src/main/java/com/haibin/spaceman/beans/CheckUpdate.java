/*
 * Adds one nested DataBean to the ResponseNodata fields; version stays a dotted string, so
 * comparing two versions means comparing their parts, not parsing a number.
 */
package com.haibin.spaceman.beans;

/**
 * Version check: data {version: "1.2.3", download_url}.
 */
public class CheckUpdate extends ResponseNodata {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String download_url;

        public String getVersion() {
            return version;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
