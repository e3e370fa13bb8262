/*
 * Holds the parsed reply for the e-book library screen: one data object whose three lists hold the
 * shelves, each entry with an id, a name, a cover picture and a web address. Nothing in these
 * classes assigns a field, so every value is filled in by reflection-based JSON parsing, and a key
 * missing from the reply leaves its field null.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The three shelves of the e-book library: new subjects, quality picks and free subjects. hurl is the
 * web edition of a book, when it has one.
 */
public class DataBaseListBean {
    private DataBean data;

    /**
     * Returns the parsed object itself, not a copy; it is null when the reply has no data key.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each of the three shelf lists is parsed on its own, so one can be null while the others
         * are filled.
         */
        private List<NewsubjectBean> newsubject;
        private List<QualityBean> quality;
        private List<FreesubjectBean> freesubject;

        public List<NewsubjectBean> getNewsubject() {
            return newsubject;
        }

        public List<QualityBean> getQuality() {
            return quality;
        }

        public List<FreesubjectBean> getFreesubject() {
            return freesubject;
        }

        /**
         * NewsubjectBean, QualityBean and FreesubjectBean have the same four fields but are
         * separate types, so code written for one shelf cannot take an entry of another without
         * mapping it.
         */
        public static class NewsubjectBean {
            private String id;
            private String name;
            private String hurl;
            private String cover_pic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHurl() {
                return hurl;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }

        public static class QualityBean {
            private String id;
            private String name;
            private String hurl;
            private String cover_pic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHurl() {
                return hurl;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }

        public static class FreesubjectBean {
            private String id;
            private String name;
            private String hurl;
            private String cover_pic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHurl() {
                return hurl;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }
    }
}
