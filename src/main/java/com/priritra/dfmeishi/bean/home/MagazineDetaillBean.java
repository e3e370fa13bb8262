/*
 * Read-only holder for a reply nested as data, then a magazine_detail list whose entries each
 * carry one contents string; with no setters, only reflective deserialization fills the fields.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class MagazineDetaillBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MagazineDetailBean> magazine_detail;

        public List<MagazineDetailBean> getMagazine_detail() {
            return magazine_detail;
        }

        public static class MagazineDetailBean {

            private String contents;

            public String getContents() {
                return contents;
            }
        }
    }
}
