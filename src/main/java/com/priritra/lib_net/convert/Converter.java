package com.priritra.lib_net.convert;

import okhttp3.Response;

/**
 * Turns the HTTP response into the value a request delivers. Runs on the thread that read the
 * response, never on the main thread.
 */
public interface Converter<T> {

    T convertSuccess(Response response) throws Exception;
}
