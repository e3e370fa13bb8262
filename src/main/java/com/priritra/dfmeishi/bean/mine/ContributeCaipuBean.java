/*
 * Read-only reply whose data is directly a list of entries, each with name, refuse and status
 * strings; status is text, so callers must compare it as a string.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class ContributeCaipuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String refuse;
        private String status;

        public String getName() {
            return name;
        }

        public String getRefuse() {
            return refuse;
        }

        public String getStatus() {
            return status;
        }
    }
}
