/*
 * Pairs an int code, which reads 0 when absent, with a list of DataBean entries each carrying one
 * image_id string; the list may be null.
 */
package com.priritra.dfmeishi.bean.picture;

import java.util.List;

public class UpLoadBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image_id;

        public String getImage_id() {
            return image_id;
        }
    }
}
