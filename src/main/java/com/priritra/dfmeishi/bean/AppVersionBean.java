package com.priritra.dfmeishi.bean;

/**
 * The newest app version on the server; version is the build number (versionCode) as a string.
 */
public class AppVersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
