/*
 * Holds the parsed yearbook shelves: data has two lists, the artists' books and the managers'
 * books, each entry with a classid, an image and a title.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The yearbook shelves: the artists' books and the managers' books (magazinemore data).
 */
public class NewRedBookBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The two lists are separate keys, so either can be null while the other is filled.
         */
        private List<ArtistsBean> artists;
        private List<ManagerBean> manager;

        public List<ArtistsBean> getArtists() {
            return artists;
        }

        public List<ManagerBean> getManager() {
            return manager;
        }

        /**
         * classid is the publish year the book list opens
         */
        public static class ArtistsBean {
            private String classid;
            /**
             * This bean uses image_url where HomeNewRedBookBean uses cover_pic for the same kind
             * of shelf entry, so the two beans cannot be swapped for each other.
             */
            private String image_url;
            private String title;

            public String getClassid() {
                return classid;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * ManagerBean matches ArtistsBean field for field but is its own type, so one adapter
         * cannot take both lists without a common wrapper.
         */
        public static class ManagerBean {
            private String classid;
            private String image_url;
            private String title;

            public String getClassid() {
                return classid;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
