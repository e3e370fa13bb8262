package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The banners at the head of a list screen; data is the list itself. A tap opens the banner's target:
 * type says what kind, type_id/link/wx_id which.
 */
public class CaseBannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String link;
        private String type;
        private String type_id;
        private String wx_id;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getWx_id() {
            return wx_id;
        }
    }
}
