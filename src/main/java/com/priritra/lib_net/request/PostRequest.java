package com.priritra.lib_net.request;

import okhttp3.Request;

/**
 * An HTTP POST: parameters go in the body.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        return generateRequest("POST");
    }
}
