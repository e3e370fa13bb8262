/*
 * Holds a list of entries as plain mutable objects: an outer wrapper with a status code, a message
 * and a list of DataBean entries, each carrying its own list of ImageListBean entries. Every field
 * is public and also has a getter and setter that only read or assign it, so direct field access
 * and the accessors reach the same state. Nothing is validated or defaulted beyond Java's
 * defaults, so unset references are null and unset ints are 0. The getters hand back the stored
 * list itself rather than a copy.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The outer wrapper puts code and msg beside the payload, and data is a list, so a caller reading
 * it must handle null (never assigned) as well as an empty list.
 */
public class CollectionCircleBean {

    /**
     * Starts at 0 when never set, so an unset code can't be told apart from an explicit 0.
     */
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
     * One entry of the list. Its counters are typed unevenly: discuss_num is an int but
     * view_number is a String, so code that sums or compares views has to parse it first and
     * decide what to do with non-numeric text.
     */
    public static class DataBean {

        public String id;
        public String title;
        public String detail;
        public String label;
        public String post_tag;
        public String status;
        public int discuss_num;
        public String create_time;
        public String update_time;
        public String user_id;
        public String user_name;
        public String avatar_image;
        public String view_number;
        public String user_avatar_image;
        public String tag_id;
        /**
         * Null until assigned. The setter stores the caller's list reference, so later changes to
         * that list show through this object.
         */
        public List<ImageListBean> image_list;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getLabel() {
            return label;
        }

        public String getPost_tag() {
            return post_tag;
        }

        public String getStatus() {
            return status;
        }

        public int getDiscuss_num() {
            return discuss_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getView_number() {
            return view_number;
        }

        public String getUser_avatar_image() {
            return user_avatar_image;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPost_tag(String post_tag) {
            this.post_tag = post_tag;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDiscuss_num(int discuss_num) {
            this.discuss_num = discuss_num;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setAvatar_image(String avatar_image) {
            this.avatar_image = avatar_image;
        }

        public void setView_number(String view_number) {
            this.view_number = view_number;
        }

        public void setUser_avatar_image(String user_avatar_image) {
            this.user_avatar_image = user_avatar_image;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public void setImage_list(List<ImageListBean> image_list) {
            this.image_list = image_list;
        }


        /**
         * Each image entry keeps order_no as a String, so sorting by it compares text unless it is
         * parsed; for example "10" sorts before "9" as text.
         */
        public static class ImageListBean {

            public String id;
            public String image;
            public String order_no;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }
        }
    }
}
