/*
 * Holds a list of entries whose element type implements Serializable while the wrapper does not.
 * Single entries, not the whole wrapper, can therefore be written with Java serialization.
 */
package com.priritra.dfmeishi.bean.mine.question;

import java.io.Serializable;
import java.util.List;

public class MyAnswerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializing works because every field is a String. Adding a field of a non-serializable type
     * would make writing an entry throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String askuser;
        private String avatar_image;
        private String comment;
        private String create_time;
        private String id;
        private String is_answer;
        private String master_id;
        private String wg;

        public String getAskuser() {
            return askuser;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_answer() {
            return is_answer;
        }

        public String getMaster_id() {
            return master_id;
        }

        public String getWg() {
            return wg;
        }
    }
}
