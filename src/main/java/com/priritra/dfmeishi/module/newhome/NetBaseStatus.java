package com.priritra.dfmeishi.module.newhome;

/**
 * Why a request failed, as passed to RequestManagerImpl.onFail: an error code (the HTTP status,
 * or -1 when no answer came) and a message to show.
 */
public class NetBaseStatus {

    private final int code;
    private final String msg;

    public NetBaseStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "NetBaseStatus{code=" + code + ", msg='" + msg + "'}";
    }
}
