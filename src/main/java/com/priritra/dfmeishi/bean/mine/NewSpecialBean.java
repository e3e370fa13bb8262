/*
 * Holds one data object with three independent lists: freesubject, newsubject and quality. Each
 * list has its own element type and is read as, for example, getData().getQuality(). Any of the
 * three may be null when left unset, so callers check each one before iterating.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class NewSpecialBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FreesubjectBean> freesubject;
        private List<NewsubjectBean> newsubject;
        private List<QualityBean> quality;

        public List<FreesubjectBean> getFreesubject() {
            return freesubject;
        }

        public List<NewsubjectBean> getNewsubject() {
            return newsubject;
        }

        public List<QualityBean> getQuality() {
            return quality;
        }

        /**
         * FreesubjectBean and NewsubjectBean have identical fields, but as distinct classes their
         * lists are not interchangeable. Code shared between them must copy fields across or
         * handle each type on its own.
         */
        public static class FreesubjectBean {

            private String cover_pic;
            private String name;
            private String id;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        public static class NewsubjectBean {

            private String cover_pic;
            private String name;
            private String id;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Adds price and title to the three fields the other two types share. price is a string,
         * so showing it needs no parsing but summing it does.
         */
        public static class QualityBean {

            private String cover_pic;
            private String name;
            private String price;
            private String title;
            private String id;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }
}
