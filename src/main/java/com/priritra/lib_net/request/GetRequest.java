/*
 * Builds a GET by appending every parameter value to the URL's existing query, one pair per value,
 * so a key with two values appears twice.
 */
package com.priritra.lib_net.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * An HTTP GET: parameters are appended to the URL's query.
 */
public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        // HttpUrl.get throws on a malformed url; addQueryParameter encodes values, so a&b is sent
        // as a%26b.
        HttpUrl base = HttpUrl.get(url);
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return requestBuilder().url(builder.build()).get().build();
    }
}
