package com.priritra.lib_net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting of the app's HTTP clients. When the system property {@code easteat.server} holds a
 * base URL (for example http://127.0.0.1:8790), a request whose host ends in ".example" (or is
 * tingapi.ting.baidu.com, the music host whose song chart module/gaofang/NewsActivity reads) is sent
 * to that server instead, with the same path and query and its original host in the Host header.
 * Without the property every request goes out unchanged. Every OkHttpClient the app builds adds
 * {@link #INSTANCE}.
 */
public final class ServerRedirect implements Interceptor {

    public static final String PROPERTY = "easteat.server";
    public static final ServerRedirect INSTANCE = new ServerRedirect();

    private ServerRedirect() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = redirect(request.url());
        if (target == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .url(target)
                .header("Host", request.url().host())
                .build());
    }

    /**
     * The address a request for {@code url} goes to under the setting, or null when it stays as it is.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty() || !url.host().endsWith(".example")
                && !url.host().equals("tingapi.ting.baidu.com")) {
            return null;
        }
        HttpUrl base = HttpUrl.parse(server.trim());
        if (base == null) {
            return null;
        }
        String prefix = base.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        return url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .encodedPath(prefix + url.encodedPath())
                .build();
    }
}
