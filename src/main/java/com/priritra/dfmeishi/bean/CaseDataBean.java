package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of cases; the list screens read the public list field data directly.
 */
public class CaseDataBean {
    public List<CaseBean> data;

    public static class CaseBean {
        private String title;
        private String image;
        private String detail;

        private String id;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDetail() {
            return detail;
        }
    }
}
