package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The magazine list of the "caterers read" screen (data.magazine_list).
 */
public class CaterersReadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MagazineListBean> magazine_list;

        public List<MagazineListBean> getMagazine_list() {
            return magazine_list;
        }

        public static class MagazineListBean {
            private String id;
            // address of the web edition; empty when the book is not online yet
            private String hurl;
            private String name;
            private String cover_pic;

            public String getId() {
                return id;
            }

            public String getHurl() {
                return hurl;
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
