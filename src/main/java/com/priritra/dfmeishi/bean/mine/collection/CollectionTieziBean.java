/*
 * Holds a list of entries, each with string fields and a nested image_list whose entries hold one
 * image string. Reaching an image goes getData().get(i).getImage_list().get(j).getImage(). The
 * outer list, each image_list and each image may be null, and the lists may also be empty.
 */
package com.priritra.dfmeishi.bean.mine.collection;

import java.util.List;

public class CollectionTieziBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String create_time;
        private String id;
        private List<ImageListBean> image_list;
        private String label;
        private String post_tag;
        private String title;
        private String user_avatar_image;
        private String user_name;
        private String view_number;

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list, not a copy. An entry with no images may carry null or an empty
         * list, so index into it only after checking its size.
         */
        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public String getLabel() {
            return label;
        }

        public String getPost_tag() {
            return post_tag;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_avatar_image() {
            return user_avatar_image;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getView_number() {
            return view_number;
        }

        public static class ImageListBean {

            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
