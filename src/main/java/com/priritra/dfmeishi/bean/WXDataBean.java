package com.priritra.dfmeishi.bean;

/**
 * The customer-service contact (WeChat Work): company_id and the kefu_url of the chat. Cached as JSON
 * by MainActivity and read back by the screens that open the chat.
 */
public class WXDataBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String company_id;
        private String kefu_url;

        public String getCompany_id() {
            return company_id;
        }

        public String getKefu_url() {
            return kefu_url;
        }
    }
}
