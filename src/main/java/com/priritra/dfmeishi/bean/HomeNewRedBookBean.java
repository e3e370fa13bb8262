/*
 * Holds the parsed reply with code, msg and three e-book shelves under data. Every shelf entry has
 * a classid, a title and a cover, but the rest differs by shelf: artists' entries add a year and a
 * price, managers' entries add only a year, and e-magazine entries add only a price. Nothing here
 * sets a field, so all values come from reflection-based parsing.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The e-book shelves of the newer screens: the artists' yearbooks, the managers' yearbooks and the
 * e-magazine years (dianzikan). classid is the publish year a shelf entry opens.
 */
public class HomeNewRedBookBean {
    /**
     * When the reply omits them, code reads 0 and msg reads null.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The three lists are parsed independently; a missing key leaves only that list null.
     */
    public static class DataBean {
        private List<ArtistsBean> artists;
        private List<ManagerBean> manager;
        private List<DianzikanBean> dianzikan;

        public List<ArtistsBean> getArtists() {
            return artists;
        }

        public List<ManagerBean> getManager() {
            return manager;
        }

        public List<DianzikanBean> getDianzikan() {
            return dianzikan;
        }

        public static class ArtistsBean {
            private String classid;
            private String year;
            private String title;
            /**
             * Price is text, and only ArtistsBean and DianzikanBean have it, so code shared across
             * shelves cannot count on it.
             */
            private String price;
            private String cover_pic;

            public String getClassid() {
                return classid;
            }

            public String getYear() {
                return year;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }

        /**
         * ManagerBean has a year but no price, and DianzikanBean has a price but no year, so one
         * shelf type cannot stand in for another.
         */
        public static class ManagerBean {
            private String classid;
            private String year;
            private String title;
            private String cover_pic;

            public String getClassid() {
                return classid;
            }

            public String getYear() {
                return year;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }

        public static class DianzikanBean {
            private String classid;
            private String title;
            private String price;
            private String cover_pic;

            public String getClassid() {
                return classid;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }
    }
}
