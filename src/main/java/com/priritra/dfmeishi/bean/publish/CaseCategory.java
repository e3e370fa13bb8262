/*
 * Models a flat list of DataBean entries, each an id and name held as text; data may be null, so
 * check it before iterating.
 */
package com.priritra.dfmeishi.bean.publish;

import java.util.List;

public class CaseCategory {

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
