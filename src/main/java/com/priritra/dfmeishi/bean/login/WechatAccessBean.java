/*
 * Read-only reply with access_token and openid strings, each null when absent.
 */
package com.priritra.dfmeishi.bean.login;

public class WechatAccessBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
