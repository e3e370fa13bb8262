/*
 * Holds an int code and a data object that carries a version string.
 */
package com.priritra.dfmeishi.bean.home;

public class AppVersion {

    /**
     * The code reads 0 when it was never set.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;
    }
}
