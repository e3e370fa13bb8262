/*
 * Holds the parsed list of answers the user paid to hear; data is the array itself, each entry
 * with the answer text, its time, a view count and the answering master's name and avatar.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The answers the user paid to listen to (围观); data is the list itself.
 */
public class MyWeiGuanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String comment;
        // unix time in seconds
        private String answer_time;
        /**
         * view_number is an int and reads 0 when absent, while answer_time stays a string that
         * must be parsed; for example, "3600" seconds becomes 3600000 ms for java.util.Date.
         */
        private int view_number;
        /**
         * Master is a nested object and is null when the reply omits it.
         */
        private MasterBean master;

        public String getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public int getView_number() {
            return view_number;
        }

        public MasterBean getMaster() {
            return master;
        }

        public static class MasterBean {
            private String username;
            private String avatar_image;

            public String getUsername() {
                return username;
            }

            public String getAvatar_image() {
                return avatar_image;
            }
        }
    }
}
