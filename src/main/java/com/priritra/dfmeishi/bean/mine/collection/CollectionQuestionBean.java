/*
 * Holds a list of entries, each with string fields plus two nested records: a master with only a
 * name, and a user with avatar_image and username. Reading a username goes
 * getData().get(i).getUser().getUsername(). master and user stay null when unset, so each needs a
 * check.
 */
package com.priritra.dfmeishi.bean.mine.collection;

import java.util.List;

public class CollectionQuestionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String circusee_num;
        private String comment;
        private String create_time;
        private String id;
        /**
         * is_answer is kept as a string, so any yes/no test compares text and must handle a null
         * value explicitly.
         */
        private String is_answer;
        private MasterBean master;
        private String price;
        private UserBean user;

        public String getCircusee_num() {
            return circusee_num;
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

        public MasterBean getMaster() {
            return master;
        }

        public String getPrice() {
            return price;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Distinct from VoiceDetailBean's MasterBean, which also holds avatar_image and skill.
         */
        public static class MasterBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class UserBean {

            private String avatar_image;
            private String username;

            public String getAvatar_image() {
                return avatar_image;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
