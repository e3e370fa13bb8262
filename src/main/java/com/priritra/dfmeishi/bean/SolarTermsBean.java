/*
 * Unwraps data.magazine_list into entries that hold a magazine's id, name and cover picture, all
 * strings set from the reply's JSON. A missing data object or list makes the getter return null.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of the solar-term (节气) magazines (data.magazine_list).
 */
public class SolarTermsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MagazineListBean> magazine_list;

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        /**
         * The same shape as TxtBookListBean's entry, but without hurl.
         */
        public static class MagazineListBean {
            private String id;
            private String name;
            private String cover_pic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }
    }
}
