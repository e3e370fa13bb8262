/*
 * Models entries as mutable objects: a wrapper with code, msg and a list of DataBean entries, each
 * of which holds its own list of ReplayBean entries, giving two levels of nesting. Fields are
 * public and each also has a plain getter and setter, so both routes read and write the same state
 * with no checks. A caller walking the tree must guard both the outer data list and every
 * reply_list, since either stays null until assigned.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * Unset code reads as 0 and unset msg and data read as null, the Java defaults, because no
 * constructor or initializer sets them.
 */
public class CommentBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One top-level entry. Its comment holds the text and reply_list holds the nested ReplayBean
     * entries; the getter returns the stored list itself, so adding to it mutates this bean.
     */
    public static class DataBean {

        public String id;
        public String user_id;
        public String user_avatar_image;
        public String user_name;
        public String comment;
        public String create_time;
        public String update_time;
        /**
         * Null until set, which a renderer must treat like an empty list to avoid a
         * NullPointerException on iteration.
         */
        public List<ReplayBean> reply_list;
        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_avatar_image() {
            return user_avatar_image;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public List<ReplayBean> getReply_list() {
            return reply_list;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_avatar_image(String user_avatar_image) {
            this.user_avatar_image = user_avatar_image;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setReply_list(List<ReplayBean> reply_list) {
            this.reply_list = reply_list;
        }

        /**
         * Each nested entry carries two identities side by side: user_id with user_name, and
         * reply_user_id with reply_user_name, plus reply_id. Nothing here links them, so keeping
         * each id paired with its own name is up to whoever fills the bean.
         */
        public static class ReplayBean {

            public String id;
            public String reply_id;
            public String user_id;
            public String reply_user_id;
            public String user_avatar_image;
            public String reply_user_name;
            public String user_name;
            public String comment;
            /**
             * Times are kept as Strings with no parsing, so their format is whatever the setter
             * was given, and ordering by them compares text.
             */
            public String create_time;
            public String update_time;

            public String getId() {
                return id;
            }

            public String getReply_id() {
                return reply_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getReply_user_id() {
                return reply_user_id;
            }

            public String getUser_avatar_image() {
                return user_avatar_image;
            }

            public String getReply_user_name() {
                return reply_user_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getComment() {
                return comment;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setReply_id(String reply_id) {
                this.reply_id = reply_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setReply_user_id(String reply_user_id) {
                this.reply_user_id = reply_user_id;
            }

            public void setUser_avatar_image(String user_avatar_image) {
                this.user_avatar_image = user_avatar_image;
            }

            public void setReply_user_name(String reply_user_name) {
                this.reply_user_name = reply_user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }
}
