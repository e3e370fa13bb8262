package com.priritra.dfmeishi.net;

import java.io.Serializable;

/**
 * The server's envelope: code (1 = success in this app's API), msg and the payload data.
 */
public class NetResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "NetResponse{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
