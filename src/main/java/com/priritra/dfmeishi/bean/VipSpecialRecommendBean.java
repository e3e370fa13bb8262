/*
 * Holds the VIP area reply in one data object with two independent lists. Banner entries each
 * carry an image, a link, a type and a type_id, and member courses each carry an id, a title and a
 * cover picture. Getters return the stored lists themselves, so a change a caller makes to a list
 * is seen by every other holder of this object.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The VIP area: its banner and the member courses (member_lists).
 */
public class VipSpecialRecommendBean {
    /**
     * This stays null until filled, and either list inside it may be null as well, so callers
     * check each level before iterating.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<MemberListsBean> member_lists;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<MemberListsBean> getMember_lists() {
            return member_lists;
        }

        public static class BannerBean {
            private String image;
            private String link;
            private String type;
            private String type_id;

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getType() {
                return type;
            }

            public String getType_id() {
                return type_id;
            }
        }

        public static class MemberListsBean {
            private String classid;
            private String title;
            private String cover_pic;

            public String getClassid() {
                return classid;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_pic() {
                return cover_pic;
            }
        }
    }
}
