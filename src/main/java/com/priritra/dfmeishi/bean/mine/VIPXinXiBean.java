package com.priritra.dfmeishi.bean.mine;

/**
 * Holds one data object with avatar_image, memcount, username and vip, all strings. memcount is
 * text, so any count logic must parse it and allow for null.
 */
public class VIPXinXiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar_image;
        private String memcount;
        private String username;
        private String vip;

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getMemcount() {
            return memcount;
        }

        public String getUsername() {
            return username;
        }

        public String getVip() {
            return vip;
        }
    }
}
