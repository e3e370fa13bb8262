/*
 * Holder of a cook detail reply: data is a list of DataBean entries with name, portrait, type,
 * like count and the reader's like state, read through getters only.
 */
package com.priritra.dfmeishi.extra;

import java.util.List;

/**
 * The famous cook detail reply (one entry): name, portrait, type and likes.
 */
public class FamousDetail {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String headpic;
        private int user_type;
        private String like_number;
        /**
         * The reader's like state is a string here, while Card and Casees keep it as an int.
         */
        private String user_like_status;

        public String getUsername() {
            return username;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getLike_number() {
            return like_number;
        }

        public String getUser_like_status() {
            return user_like_status;
        }

    }
}
