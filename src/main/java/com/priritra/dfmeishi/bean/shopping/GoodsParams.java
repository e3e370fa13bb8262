/*
 * Parameter reply for a goods item: data pairs a CategoryBean holding name_1 and name_2 with a
 * params list of name/value String pairs.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.util.List;

public class GoodsParams {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CategoryBean category;
        /**
         * This qualified name points at the ParamsBean nested below, which is distinct from
         * GoodsDetail.DataBean.ParamsBean even though both hold name and value.
         */
        private List<DataBean.ParamsBean> params;

        public CategoryBean getCategory() {
            return category;
        }

        public List<DataBean.ParamsBean> getParams() {
            return params;
        }

        public static class ParamsBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class CategoryBean {

            private String name_1;
            private String name_2;

            public String getName_1() {
                return name_1;
            }

            public String getName_2() {
                return name_2;
            }
        }
    }
}
