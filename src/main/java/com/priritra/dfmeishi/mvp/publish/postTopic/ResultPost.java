package com.priritra.dfmeishi.mvp.publish.postTopic;

import java.util.List;

/**
 * Reply of the image upload (home/uploader/image_uploader): code 1 on success and one entry per
 * uploaded file with its id and address.
 */
public class ResultPost {

    private int code;
    private String msg;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String image_id;
        private String image_url;

        public String getImage_id() {
            return image_id;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
