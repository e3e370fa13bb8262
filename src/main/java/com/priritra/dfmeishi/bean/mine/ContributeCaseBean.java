/*
 * Read-only reply whose data is directly a list of entries, each with refuse, status and title
 * strings; status is text, so callers must compare it as a string.
 */
package com.priritra.dfmeishi.bean.mine;

import java.util.List;

public class ContributeCaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String refuse;
        private String status;
        private String title;

        public String getRefuse() {
            return refuse;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
