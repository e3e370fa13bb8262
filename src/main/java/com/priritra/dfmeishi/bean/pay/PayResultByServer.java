/*
 * Wraps a DataBean with pay_type and status, both text, so callers compare strings and must
 * null-check data first.
 */
package com.priritra.dfmeishi.bean.pay;

public class PayResultByServer {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pay_type;
        private String status;

        public String getPay_type() {
            return pay_type;
        }

        public String getStatus() {
            return status;
        }
    }
}
