/*
 * Holds a list of video entries, each with a comment, id, image, name and view count, all kept as
 * strings. The class has only getters, so its values come from whatever fills the fields directly.
 */
package com.priritra.dfmeishi.module.video.vbean;

import java.util.List;

public class VideoBean {

    /**
     * Null until filled. getData returns it as is, so callers get null when nothing was set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String comment;
        private String id;
        private String image;
        private String name;
        private String view_number;

        public String getComment() {
            return comment;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getView_number() {
            return view_number;
        }
    }
}
