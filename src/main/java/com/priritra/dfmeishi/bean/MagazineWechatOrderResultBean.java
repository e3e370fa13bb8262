package com.priritra.dfmeishi.bean;

/**
 * Reply to ordering a magazine or 红豆 with WeChat pay: pay_no, and x, the signed request for the
 * WeChat SDK. code 1001 = login expired.
 */
public class MagazineWechatOrderResultBean {
    private int code;
    private String pay_no;
    private XBean x;

    public int getCode() {
        return code;
    }

    public String getPay_no() {
        return pay_no;
    }

    public XBean getX() {
        return x;
    }

    public static class XBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
