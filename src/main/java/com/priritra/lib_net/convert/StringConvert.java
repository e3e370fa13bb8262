package com.priritra.lib_net.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The response body as text, in the charset the response names (UTF-8 when it names none).
 */
public class StringConvert implements Converter<String> {

    public static StringConvert create() {
        return new StringConvert();
    }

    @Override
    public String convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
