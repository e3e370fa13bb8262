package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The case categories a new case can be filed under; data is the list itself.
 */
public class CaseTagBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
