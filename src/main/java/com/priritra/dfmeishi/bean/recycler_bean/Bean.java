/*
 * Models one response holding a single DataBean with thirteen lists of item types, an int is_sign
 * and a user_type string. Several item classes repeat another's exact field set yet stay distinct,
 * unrelated types. Every field is read-only and, apart from is_sign, text; any list or field may
 * be null, so callers check before iterating or parsing.
 */
package com.priritra.dfmeishi.bean.recycler_bean;

import java.util.List;

public class Bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is separate and may be null on its own; an empty list and a null list need
         * different checks (isEmpty versus == null).
         */
        private List<ArtistBean> artist;
        private List<ManagerBean> manager;
        private List<AdsBean> ads;
        private List<AdvertiseBean> advertise;
        private List<AiduBean> aidu;
        private List<BannerBean> banner;
        private List<CookbookBean> cookbook;
        /**
         * An int, so an absent value reads 0 and cannot be told apart from an explicit 0.
         */
        private int is_sign;
        private List<JiangzhiBean> jiangzhi;
        private List<PostCtpBean> post_ctp;
        private List<PostJtpBean> post_jtp;
        private List<PostKtpBean> post_ktp;
        private List<SpecialSubjectBean> special_subject;
        /**
         * Text, so compare user_type with equals; == on equal strings built separately can be
         * false.
         */
        private String user_type;
        private List<VipSubjectBean> vip_subject;

        public List<ArtistBean> getArtist() {
            return artist;
        }

        public List<ManagerBean> getManager() {
            return manager;
        }

        public List<AdsBean> getAds() {
            return ads;
        }

        public List<AdvertiseBean> getAdvertise() {
            return advertise;
        }

        public List<AiduBean> getAidu() {
            return aidu;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CookbookBean> getCookbook() {
            return cookbook;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public List<JiangzhiBean> getJiangzhi() {
            return jiangzhi;
        }

        public List<PostCtpBean> getPost_ctp() {
            return post_ctp;
        }

        public List<PostJtpBean> getPost_jtp() {
            return post_jtp;
        }

        public List<PostKtpBean> getPost_ktp() {
            return post_ktp;
        }

        public List<SpecialSubjectBean> getSpecial_subject() {
            return special_subject;
        }

        public String getUser_type() {
            return user_type;
        }

        public List<VipSubjectBean> getVip_subject() {
            return vip_subject;
        }

        /**
         * Same five fields as JiangzhiBean; price is text, so "12.50" and "12.5" compare unequal
         * unless parsed first.
         */
        public static class AiduBean {

            private String cover_pic;
            private String name;
            private String price;
            private String hurl;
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

            public String getHurl() {
                return hurl;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Same four fields as ManagerBean but a separate type, so a List<ArtistBean> cannot hold a
         * ManagerBean.
         */
        public static class ArtistBean {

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
         * Unlike the cover_pic classes, it names its picture image and adds video_id and
         * view_number; video_id may be null, so check it before use.
         */
        public static class CookbookBean {

            private String image;
            private String name;
            /**
             * Text like every price in this file; a null price makes Double.parseDouble throw
             * NullPointerException.
             */
            private String price;
            private String video_id;
            /**
             * Text, so sorting by it compares characters: "10" sorts before "9"; parse to a number
             * before ordering.
             */
            private String view_number;
            private String id;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getView_number() {
                return view_number;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Shares AiduBean's fields one for one; the types are unrelated, so code written for one
         * must be duplicated or adapted for the other.
         */
        public static class JiangzhiBean {

            private String cover_pic;
            private String name;
            private String price;
            private String hurl;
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

            public String getHurl() {
                return hurl;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Mirrors ArtistBean; a ManagerBean and an ArtistBean with equal fields are still not
         * equal, since none of the item classes overrides equals.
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

        /**
         * Same four fields as PostJtpBean and PostKtpBean; the types are unrelated, so each of
         * post_ctp, post_jtp and post_ktp needs its own handling.
         */
        public static class PostCtpBean {

            /**
             * Text; using it as an int needs Integer.parseInt, which throws NumberFormatException
             * on a non-numeric value.
             */
            private String image_list_index;
            private String title;
            private String id;
            private String label;

            public String getImage_list_index() {
                return image_list_index;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }
        }

        /**
         * Identical in shape to PostCtpBean; kept separate so post_jtp items stay typed apart from
         * post_ctp ones.
         */
        public static class PostJtpBean {

            private String image_list_index;
            private String title;
            private String id;
            private String label;

            public String getImage_list_index() {
                return image_list_index;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }
        }

        /**
         * Third twin of PostCtpBean, typed separately for post_ktp.
         */
        public static class PostKtpBean {

            private String image_list_index;
            private String title;
            private String id;
            private String label;

            public String getImage_list_index() {
                return image_list_index;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }
        }

        /**
         * Carries only image, id and name, with no price, unlike AiduBean, CookbookBean and
         * VipSubjectBean.
         */
        public static class SpecialSubjectBean {

            private String image;
            private String id;
            private String name;

            public String getImage() {
                return image;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Like CookbookBean without video_id; view_number and price here are text too, so the same
         * parse-before-sort rule applies.
         */
        public static class VipSubjectBean {

            private String image;
            private String name;
            private String price;
            private String view_number;
            private String id;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getView_number() {
                return view_number;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * image, link, type and type_id recur in AdvertiseBean and BannerBean, which do not
         * inherit from this class.
         */
        public static class AdsBean {

            private String image;
            private String link;
            /**
             * type and type_id are text, so branch on them with equals and expect null when
             * absent.
             */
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

        /**
         * Adds title to the AdsBean fields; the two types are unrelated, so code for ads does not
         * accept advertise items.
         */
        public static class AdvertiseBean {

            private String image;
            private String link;
            private String title;
            private String type;
            private String type_id;

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getType_id() {
                return type_id;
            }
        }

        /**
         * Adds label to the AdsBean fields; a BannerBean cannot go into a List<AdsBean>.
         */
        public static class BannerBean {

            private String image;
            private String label;
            private String link;
            private String type;
            private String type_id;

            public String getImage() {
                return image;
            }

            public String getLabel() {
                return label;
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
    }
}
