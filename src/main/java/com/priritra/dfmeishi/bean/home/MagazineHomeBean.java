/*
 * Read-only model of a reply whose data object splits entries into three lists: artist, manager
 * and sauce. The three entry types declare the same four string fields, cover_pic, hurl, id and
 * name, yet they are separate classes, so a list of one cannot be passed where a list of another
 * is expected. No field has a setter, so values come only from reflective deserialization, and any
 * key absent from the reply leaves its field null.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class MagazineHomeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is null, not empty, when its key is missing, so callers must check before
         * iterating.
         */
        private List<ArtistBean> artist;
        private List<ManagerBean> manager;
        private List<SauceBean> sauce;

        public List<ArtistBean> getArtist() {
            return artist;
        }

        public List<ManagerBean> getManager() {
            return manager;
        }

        public List<SauceBean> getSauce() {
            return sauce;
        }

        /**
         * Entry in the artist list; it has the same shape as ManagerBean and SauceBean.
         */
        public static class ArtistBean {

            private String cover_pic;
            private String hurl;
            private String id;
            private String name;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getHurl() {
                return hurl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ManagerBean {

            private String cover_pic;
            private String hurl;
            private String id;
            private String name;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getHurl() {
                return hurl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SauceBean {

            private String cover_pic;
            private String hurl;
            private String id;
            private String name;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getHurl() {
                return hurl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
