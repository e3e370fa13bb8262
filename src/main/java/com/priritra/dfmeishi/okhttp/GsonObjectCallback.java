/*
 * Base OkHttp callback that turns a JSON response body into the subclass's type argument with Gson
 * and hands the result, or the failure, to abstract methods. Both are run through the Handler
 * taken from OkHttp3Utils when the callback is built, so subclasses receive them on that handler's
 * thread rather than on OkHttp's.
 */
package com.priritra.dfmeishi.okhttp;

import android.os.Handler;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//软件界面的回调
public abstract class GsonObjectCallback<T> implements Callback {
    private Handler handler;

    public GsonObjectCallback() {
        handler = OkHttp3Utils.getInstance().getHandler();
    }

    public abstract void onFailed(Call call, IOException e);

    public abstract void onUi(T t);

    @Override
    public void onFailure(final Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(call, e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String json = response.body().string();
        Type type = this.getClass().getGenericSuperclass();
        // The type is read from the generic superclass, so this works only for a direct subclass
        // with a concrete, non-generic argument such as GsonObjectCallback<User>; an argument like
        // List<User> is not a Class and the cast fails.
        final Class clz = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
        final Gson gson=new Gson();
        final Object o = gson.fromJson(json, clz);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUi((T) o);
            }
        });

    }
    /**
     * For generic targets that the class-based parse above cannot express, callers pass a full
     * Type.
     */
    public <T> T fromToJson(String json,Type type) {
        final Gson gson=new Gson();
        T o = gson.fromJson(json,type);
        return o;
    }
}
