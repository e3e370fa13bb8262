/*
 * Read-only reply whose only value is the data.content string, which is null if the key is absent.
 */
package com.priritra.dfmeishi.bean.login;

public class AgreementBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
