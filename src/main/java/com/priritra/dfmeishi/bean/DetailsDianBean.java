/*
 * Holds the parsed reply to a collect toggle: code, msg and the new collect state.
 */
package com.priritra.dfmeishi.bean;

/**
 * Reply to collecting or un-collecting an item: data.collect_status 1 = now collected.
 */
public class DetailsDianBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int defaults to 0, so a reply without collect_status reads the same as not collected.
         */
        private int collect_status;

        public int getCollect_status() {
            return collect_status;
        }
    }
}
