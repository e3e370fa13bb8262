package com.priritra.dfmeishi.network.http.client;

import com.priritra.lib_net.OkGo;

import okhttp3.OkHttpClient;

/**
 * The app's shared OkHttpClient for components that take a client (image loading): the network
 * layer's client, with its ServerRedirect setting.
 */
public class HttpClientHolder {

    public static OkHttpClient getClient() {
        return OkGo.getInstance().getOkHttpClient();
    }
}
