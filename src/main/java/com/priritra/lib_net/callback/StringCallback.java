/*
 * A callback whose body conversion delegates to a new StringConvert for each answer, so onSuccess
 * receives the body text.
 */
package com.priritra.lib_net.callback;

import com.priritra.lib_net.convert.StringConvert;

import okhttp3.Response;

/**
 * Delivers the response body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return StringConvert.create().convertSuccess(response);
    }
}
