/*
 * Holds a list of entries shaped like MyFaBuBean's, but with name in place of title. The two are
 * separate classes, so a list of one cannot be passed where the other is expected.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class MyFaBuMenuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String create_time;
        private String image;
        private String name;
        private String status;

        public String getCreate_time() {
            return create_time;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
