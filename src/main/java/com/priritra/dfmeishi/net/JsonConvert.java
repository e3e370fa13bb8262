package com.priritra.dfmeishi.net;

import com.google.gson.Gson;
import com.priritra.lib_net.convert.Converter;

import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the response body with Gson into T. Use it as an anonymous subclass,
 * {@code new JsonConvert<NetResponse<ServerModel>>() {}}, so the full type T can be read from the
 * subclass's generic superclass.
 */
public abstract class JsonConvert<T> implements Converter<T> {

    private final Type type;

    protected JsonConvert() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("JsonConvert needs a type argument: new JsonConvert<X>() {}");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            Reader reader = body.charStream();
            return new Gson().fromJson(reader, type);
        } finally {
            response.close();
        }
    }
}
