package com.priritra.dfmeishi.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.priritra.lib_net.ServerRedirect;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain OkHttp GETs for the screens that parse the answer themselves (GsonObjectCallback). One
 * client, with the app's ServerRedirect setting; getHandler() posts to the main thread.
 */
public class OkHttp3Utils {

    private static OkHttp3Utils instance;

    private final OkHttpClient client;

    private OkHttp3Utils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(ServerRedirect.INSTANCE)
                .build();
    }

    public static synchronized OkHttp3Utils getInstance() {
        if (instance == null) {
            instance = new OkHttp3Utils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** A handler on the main thread, where GsonObjectCallback delivers its results. */
    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** Sends a GET to url in the background; the callback gets the answer on OkHttp's thread. */
    public static void doGet(String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        getInstance().client.newCall(request).enqueue(callback);
    }
}
