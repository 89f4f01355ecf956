/*
 * Wraps the answer's data object in DataBean. DataBean carries the offered version's code and
 * name, whether the update is forced, a description, the download url, an md5 checksum and the
 * size.
 */
package com.lorbetro.tqtyh.bean;

/**
 * Answer of the version check.
 */
public class CustomResult {

    /**
     * Null until set; check it before reading the nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that can be compared with the installed app's versionCode; version holds the
         * display name.
         */
        private int versionCode;
        private boolean forced;
        private String version;
        private String desc;
        private String url;
        /**
         * Kept as a string; this class computes no checksum.
         */
        private String md5;
        /**
         * A long, so sizes above the int range fit.
         */
        private long size;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public boolean isForced() {
            return forced;
        }

        public void setForced(boolean forced) {
            this.forced = forced;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
