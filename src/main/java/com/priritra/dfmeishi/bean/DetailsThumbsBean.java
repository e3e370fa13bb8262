package com.priritra.dfmeishi.bean;

/**
 * Reply to liking or un-liking an item: data.like_status 1 = now liked.
 */
public class DetailsThumbsBean {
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
        private int like_status;

        public int getLike_status() {
            return like_status;
        }
    }
}
