/*
 * Unwraps the reply's data.key into a list of entries, each holding one search word in keywords;
 * either level is null when the server omits it.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * The popular search words (data.key).
 */
public class PopularBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<KeyBean> key;

        public List<KeyBean> getKey() {
            return key;
        }

        public static class KeyBean {
            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }
    }
}
