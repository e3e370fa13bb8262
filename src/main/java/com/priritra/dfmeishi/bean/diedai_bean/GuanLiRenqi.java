/*
 * Holds a list of entries, each with detail, image, title and video strings, which are returned as
 * stored with no checks.
 */
package com.priritra.dfmeishi.bean.diedai_bean;

import java.util.List;

public class GuanLiRenqi {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String detail;
        private String image;
        private String title;
        /**
         * The video field may be null, so callers check it before using it.
         */
        private String video;

        public String getDetail() {
            return detail;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }
    }
}
