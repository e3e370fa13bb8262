package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of tutors (masters) who take paid questions; data is the list itself.
 */
public class TutorListBen {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String avatar_image;
        private int questionnum;
        // price of a question with two decimals, e.g. "50.00"
        private String ask_price;
        private String skill;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public int getQuestionnum() {
            return questionnum;
        }

        public String getAsk_price() {
            return ask_price;
        }

        public String getSkill() {
            return skill;
        }
    }
}
