/*
 * Wraps an avatar image id and a username two levels deep, read as
 * getData().getUserinfo().getUsername(). Each level is a reference that stays null unless filled,
 * so callers check both data and userinfo first.
 */
package com.priritra.dfmeishi.bean.mine;

public class Mine {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {

            private String avatar_image_id;
            private String username;

            public String getAvatar_image_id() {
                return avatar_image_id;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
