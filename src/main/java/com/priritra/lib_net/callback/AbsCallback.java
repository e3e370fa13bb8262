package com.priritra.lib_net.callback;

import com.priritra.lib_net.convert.Converter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request run with execute(callback). The body is converted in the background; both
 * methods below are called on the main thread.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * The request failed: no answer, an HTTP 404 or 5xx answer (then response is set), or the body
     * could not be converted.
     */
    public void onError(Call call, Response response, Exception e) {
    }
}
