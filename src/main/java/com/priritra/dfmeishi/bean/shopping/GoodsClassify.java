/*
 * Two-level category list: data holds DataBean entries, each with a name and a parent_id list of
 * ParentIdBean id/name pairs.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.util.List;

public class GoodsClassify {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * Despite its name this is a list of id/name objects, not a single id.
         */
        private List<ParentIdBean> parent_id;

        public String getName() {
            return name;
        }

        public List<ParentIdBean> getParent_id() {
            return parent_id;
        }

        public static class ParentIdBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
