package com.priritra.dfmeishi.bean;

/**
 * One paid question with its answer (question detail in the consulting service): the asker, the teacher
 * (master) who answered, and whether the current user has bought the answer (user_buy_status 1).
 */
public class ConsultingServiceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // path of the recorded answer, empty when there is none
        private String voice;
        private String image;
        private String price;
        private int view_number;
        private int circusee_num;
        private String answer_image;
        // unix time in seconds
        private String create_time;
        private String comment;
        private int user_buy_status;
        private String answer;
        private String answer_time;
        private MasterBean master;
        private UserBean user;

        public String getVoice() {
            return voice;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public int getView_number() {
            return view_number;
        }

        public int getCircusee_num() {
            return circusee_num;
        }

        public String getAnswer_image() {
            return answer_image;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getComment() {
            return comment;
        }

        public int getUser_buy_status() {
            return user_buy_status;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public MasterBean getMaster() {
            return master;
        }

        public UserBean getUser() {
            return user;
        }

        public static class MasterBean {
            private String name;
            // price to listen to an answer, a number in 红豆
            private String user_ask_price;
            private String avatar_image;

            public String getName() {
                return name;
            }

            public String getUser_ask_price() {
                return user_ask_price;
            }

            public String getAvatar_image() {
                return avatar_image;
            }
        }

        public static class UserBean {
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
