/*
 * Read-only model of a recommendation reply: data carries an ismember int, a KeywordsBean of four
 * word strings and two entry lists, recommend and sauce. No type has setters, so every value comes
 * from reflective deserialization; absent keys leave objects and lists null and ints 0.
 * RecommendBean entries carry a price and a title, while SauceBean entries carry a hurl instead.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class RecommendFragmentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reads 0 when the key is absent, so a missing flag is indistinguishable from an explicit
         * 0.
         */
        private int ismember;
        private KeywordsBean keywords;
        private List<RecommendBean> recommend;
        private List<SauceBean> sauce;

        public int getIsmember() {
            return ismember;
        }

        public KeywordsBean getKeywords() {
            return keywords;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public List<SauceBean> getSauce() {
            return sauce;
        }

        public static class RecommendBean {

            private String cover_pic;
            private String name;
            /**
             * The price stays text; a caller doing arithmetic must parse it and handle non-numeric
             * values.
             */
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

        public static class SauceBean {

            private String cover_pic;
            private String name;
            private String hurl;
            private String id;

            public String getCover_pic() {
                return cover_pic;
            }

            public String getName() {
                return name;
            }

            public String getHurl() {
                return hurl;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Exactly four fixed keyword slots; any slot the reply omits reads null, so callers
         * showing them must skip nulls.
         */
        public static class KeywordsBean {

            private String words1;
            private String words2;
            private String words3;
            private String words4;

            public String getWords1() {
                return words1;
            }

            public String getWords2() {
                return words2;
            }

            public String getWords3() {
                return words3;
            }

            public String getWords4() {
                return words4;
            }
        }
    }
}
