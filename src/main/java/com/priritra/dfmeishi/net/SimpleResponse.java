/*
 * Carries a reply's integer code and msg text; toLzyResponse copies both into a newly created,
 * raw-typed NetResponse.
 */
package com.priritra.dfmeishi.net;

import java.io.Serializable;

/**
 * model层
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String msg;

    public NetResponse toLzyResponse() {
        NetResponse response = new NetResponse();
        response.code = code;
        response.msg = msg;
        return response;
    }
}
