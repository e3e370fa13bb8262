package com.priritra.dfmeishi.utils;

/**
 * Result of a WeChat request, posted on EventBus: type says what it answers (2030 pay, 2034 and
 * 1084 authorisation), code carries the WeChat error code or the authorisation code.
 */
public class WechatPayEvent {

    private final int type;
    private final String code;

    public WechatPayEvent(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
