/*
 * Read-only order reply holding a pay_no string and a nested x object of signature-related
 * strings, all filled through Gson-style deserialization because there are no setters.
 */
package com.priritra.dfmeishi.bean.login;

import com.google.gson.annotations.SerializedName;

public class WechatOrderResultBean {

    private String pay_no;
    private XBean x;

    public String getPay_no() {
        return pay_no;
    }

    public XBean getX() {
        return x;
    }

    public static class XBean {

        private String appid;
        private String noncestr;
        /**
         * The JSON key package is a Java keyword, so this annotation binds it to the field
         * packageX; the field can be renamed as long as the annotation stays, but without the
         * annotation this value would stay null.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
