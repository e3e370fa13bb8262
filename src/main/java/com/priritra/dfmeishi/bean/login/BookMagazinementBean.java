/*
 * Read-only model of a reply whose data carries an ismember int, a KeywordsBean with four word
 * slots and five entry lists: kitchen, manager, marketing, newbook and staff. Every entry type has
 * cover_pic, name and id; ManagerBean adds hurl, and NewbookBean adds price and title. No type has
 * a setter, so values come only from reflective deserialization, and absent keys leave lists and
 * objects null and ints 0.
 */
package com.priritra.dfmeishi.bean.login;

import java.util.List;

public class BookMagazinementBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reads 0 when the key is missing, so absence and an explicit 0 cannot be told apart.
         */
        private int ismember;
        private KeywordsBean keywords;
        /**
         * Each list is null rather than empty when its key is absent, so check before iterating.
         */
        private List<KitchenBean> kitchen;
        private List<ManagerBean> manager;
        private List<MarketingBean> marketing;
        private List<NewbookBean> newbook;
        private List<StaffBean> staff;

        public int getIsmember() {
            return ismember;
        }

        public KeywordsBean getKeywords() {
            return keywords;
        }

        public List<KitchenBean> getKitchen() {
            return kitchen;
        }

        public List<ManagerBean> getManager() {
            return manager;
        }

        public List<MarketingBean> getMarketing() {
            return marketing;
        }

        public List<NewbookBean> getNewbook() {
            return newbook;
        }

        public List<StaffBean> getStaff() {
            return staff;
        }

        /**
         * KitchenBean, MarketingBean and StaffBean share one shape but are distinct classes, so a
         * list of one cannot be assigned to a list of another.
         */
        public static class KitchenBean {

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
         * Has the same fields as the other entries plus hurl, a string kept exactly as the reply
         * sends it.
         */
        public static class ManagerBean {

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

        public static class MarketingBean {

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
         * Has the same fields as RecommendFragmentBean.RecommendBean but is a separate class, so
         * values must be copied field by field to move between them.
         */
        public static class NewbookBean {

            private String cover_pic;
            private String name;
            /**
             * Text, not a number; parse it before any arithmetic and expect the parse to fail on
             * non-numeric input.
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

        public static class StaffBean {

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
         * Four fixed slots, words1 to words4; any slot the reply omits reads null.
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
