/*
 * Holds an int code and a list of tags, each with id, label and name strings. The code reads 0 and
 * the list is null until filled.
 */
package com.priritra.dfmeishi.bean.article;

import java.util.List;

public class ArticleTagResult {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String label;
        private String name;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }
    }
}
