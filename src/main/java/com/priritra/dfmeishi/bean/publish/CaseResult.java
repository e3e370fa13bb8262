/*
 * Pairs an int code, 0 when absent, with a DataBean holding one case_id string; check data for
 * null before reading case_id.
 */
package com.priritra.dfmeishi.bean.publish;

public class CaseResult {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String case_id;

        public String getCase_id() {
            return case_id;
        }
    }
}
