package com.priritra.dfmeishi.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.priritra.dfmeishi.base.BasePresenter;
import com.priritra.dfmeishi.base.MvpView;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.callback.StringCallback;
import com.priritra.lib_net.model.HttpParams;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the newer presenters that talk to the server. A request goes out through OkGo (form
 * POST or GET) or as a multipart POST on OkGo's client; the answer is read with Gson into the bean
 * the screen takes and handed over on the main thread, as long as the screen is still attached.
 * A request that fails or an answer that can't be read goes to {@link #onFailure(String)}, which
 * each presenter routes to its screen's message method. Detaching cancels the open requests.
 */
public abstract class RequestPresenter<V extends MvpView> extends BasePresenter {

    private static final String TAG = "RequestPresenter";
    static final String NETWORK_ERROR = "网络连接失败，请稍后重试";
    static final String DATA_ERROR = "数据异常,请重试";

    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final V view;

    public RequestPresenter(V view) {
        super(view);
        this.view = view;
    }

    /**
     * The answer of one request, already parsed.
     */
    public interface Receiver<T> {
        void receive(T bean);
    }

    protected abstract void onFailure(String msg);

    /**
     * The signed-in user's token ("" when nobody is signed in).
     */
    protected static String token() {
        return SpUtils.getInstance().getString("token", "");
    }

    protected static String userId() {
        return SpUtils.getInstance().getString("userId", "");
    }

    /**
     * Parameters with the user's token already in.
     */
    protected static HttpParams tokenParams() {
        HttpParams params = new HttpParams();
        params.put("token", token());
        return params;
    }

    protected <T> void post(String url, HttpParams params, Class<T> type, Receiver<T> receiver) {
        OkGo.<String>post(url).tag(this).params(params == null ? new HttpParams() : params)
                .execute(callback(url, type, receiver));
    }

    protected <T> void get(String url, HttpParams params, Class<T> type, Receiver<T> receiver) {
        OkGo.<String>get(url).tag(this).params(params == null ? new HttpParams() : params)
                .execute(callback(url, type, receiver));
    }

    /**
     * A multipart POST of the given parts (pictures as the screens build them).
     */
    protected <T> void upload(final String url, List<MultipartBody.Part> parts, final Class<T> type,
                              final Receiver<T> receiver) {
        if (parts == null || parts.isEmpty()) {
            onFailure("请选择图片");
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (MultipartBody.Part part : parts) {
            body.addPart(part);
        }
        Request request = new Request.Builder().url(url).tag(this).post(body.build()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, url + " failed", e);
                if (!call.isCanceled()) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            fail(NETWORK_ERROR);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                response.close();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            deliver(url, text, type, receiver);
                        } else {
                            fail(NETWORK_ERROR);
                        }
                    }
                });
            }
        });
    }

    private <T> StringCallback callback(final String url, final Class<T> type, final Receiver<T> receiver) {
        return new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                deliver(url, s, type, receiver);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.w(TAG, url + " failed", e);
                if (call == null || !call.isCanceled()) {
                    fail(NETWORK_ERROR);
                }
            }
        };
    }

    private <T> void deliver(String url, String text, Class<T> type, Receiver<T> receiver) {
        if (!isViewAttached()) {
            return;
        }
        T bean;
        try {
            bean = GSON.fromJson(text, type);
        } catch (JsonParseException e) {
            Log.w(TAG, url + ": unreadable answer", e);
            bean = null;
        }
        if (bean == null) {
            onFailure(DATA_ERROR);
            return;
        }
        receiver.receive(bean);
    }

    private void fail(String msg) {
        if (isViewAttached()) {
            onFailure(msg);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        OkGo.getInstance().cancelTag(this);
    }
}
