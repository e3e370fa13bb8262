package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * Reply to an image upload: one entry per uploaded image with the id the server filed it under.
 */
public class ResultPostBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String image_id;

        public String getImage_id() {
            return image_id;
        }
    }
}
