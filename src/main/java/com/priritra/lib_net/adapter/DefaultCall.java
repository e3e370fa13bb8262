/*
 * Runs a request through OkHttp and turns the answer into a value with the converter. It can block
 * the caller or run in the background with callbacks posted to the main looper. Every run asks the
 * request for a fresh OkHttp call, and newRawCall records it so cancel can reach the call in
 * flight. Deliveries re-check cancellation on the main thread, so a cancel that lands between the
 * answer and the callback still suppresses it.
 */
package com.priritra.lib_net.adapter;

import android.os.Handler;
import android.os.Looper;

import com.priritra.lib_net.callback.AbsCallback;
import com.priritra.lib_net.convert.Converter;
import com.priritra.lib_net.request.BaseRequest;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;

/**
 * Runs a request on the shared client and converts the answer with the converter. An answer of
 * 404 or 5xx counts as a failure. Callbacks arrive on the main thread; after cancel() none arrive.
 */
public class DefaultCall<T> implements Call<T> {

    private final BaseRequest<?, ?> request;
    private final Converter<T> converter;
    /**
     * Latest OkHttp call, written by whichever thread starts a run and read by cancel and
     * isCanceled from any thread, hence volatile.
     */
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public DefaultCall(BaseRequest<?, ?> request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    /**
     * Storing the call before checking the flag means a cancel racing with this method either sees
     * the call or leaves the flag for this check to act on.
     */
    private okhttp3.Call newRawCall() {
        okhttp3.Call call = request.getRawCall();
        rawCall = call;
        if (canceled) {
            call.cancel();
        }
        return call;
    }

    @Override
    public T execute() throws Exception {
        Response response = newRawCall().execute();
        if (isHttpError(response)) {
            // The body is never read on this path, so the response is closed here; its code stays
            // readable for the message.
            response.close();
            throw new IOException("HTTP " + response.code() + " " + request.getUrl());
        }
        return converter.convertSuccess(response);
    }

    @Override
    public void execute(final AbsCallback<T> callback) {
        final okhttp3.Call call;
        try {
            call = newRawCall();
        } catch (final RuntimeException e) {
            // A malformed URL is reported like any other failure.
            deliverError(callback, null, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                deliverError(callback, c, null, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, Response response) {
                // Runs on an OkHttp worker thread, so conversion, which may read the whole body or
                // write a file, stays off the main thread.
                if (isHttpError(response)) {
                    response.close();
                    deliverError(callback, c, response,
                            new IOException("HTTP " + response.code() + " " + request.getUrl()));
                    return;
                }
                final T value;
                try {
                    value = converter.convertSuccess(response);
                } catch (Exception e) {
                    deliverError(callback, c, response, e);
                    return;
                }
                deliverSuccess(callback, value, c, response);
            }
        });
    }

    /**
     * Only 404 and codes of 500 or above fail; 200, 304 or 401, for example, go to the converter
     * as a success.
     */
    private static boolean isHttpError(Response response) {
        return response.code() == 404 || response.code() >= 500;
    }

    private void deliverSuccess(final AbsCallback<T> callback, final T value,
                                final okhttp3.Call call, final Response response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) {
                    callback.onSuccess(value, call, response);
                }
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, final okhttp3.Call call,
                              final Response response, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) {
                    callback.onError(call, response, e);
                }
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        // Read once into a local so the null check and the cancel act on the same call.
        okhttp3.Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        okhttp3.Call call = rawCall;
        return canceled || (call != null && call.isCanceled());
    }
}
