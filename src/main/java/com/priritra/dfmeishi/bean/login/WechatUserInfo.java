/*
 * Read-only profile reply holding headimgurl, nickname and openid strings, filled only by
 * reflective deserialization.
 */
package com.priritra.dfmeishi.bean.login;

public class WechatUserInfo {

    private String headimgurl;
    private String nickname;
    private String openid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }
}
