/*
 * Holds one chef reply: a top-level code, plus data with the profile fields, two status fields and
 * two dish lists. Most profile fields, year and cooking_age included, are strings kept as sent, so
 * any numeric use must parse them first. is_vip is a boolean while certify_status is an int, so
 * the two are tested differently.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * One chef (artist) in full: profile, certification and dishes. certify_status 1 = certified.
 */
public class ChefDetailsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Read back through isIs_vip(), the getter name built from the field name.
         */
        private boolean is_vip;
        private String avatar;
        /**
         * Compared as an int; year only has meaning when this shows the chef as certified.
         */
        private int certify_status;
        // year of certification
        private String year;
        private String level_name;
        private String cuisine_type;
        private String cooking_age;
        private String work_unit;
        private String master;
        private String honor_public_welfare;
        private String professional_skill;
        private String work_resume;
        /**
         * Two separate lists of objects that each carry only a name, so showing them means reading
         * getName() from every entry; either list stays null when its key is missing.
         */
        private List<ClassicDishesBean> classic_dishes;
        private List<HotDishesBean> hot_dishes;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCertify_status() {
            return certify_status;
        }

        public String getYear() {
            return year;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getCuisine_type() {
            return cuisine_type;
        }

        public String getCooking_age() {
            return cooking_age;
        }

        public String getWork_unit() {
            return work_unit;
        }

        public String getMaster() {
            return master;
        }

        public String getHonor_public_welfare() {
            return honor_public_welfare;
        }

        public String getProfessional_skill() {
            return professional_skill;
        }

        public String getWork_resume() {
            return work_resume;
        }

        public List<ClassicDishesBean> getClassic_dishes() {
            return classic_dishes;
        }

        public List<HotDishesBean> getHot_dishes() {
            return hot_dishes;
        }

        /**
         * Same shape as HotDishesBean but a distinct type, so one dish list cannot be passed where
         * the other is expected.
         */
        public static class ClassicDishesBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class HotDishesBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
