package com.priritra.lib_net.request;

import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.adapter.CallAdapter;
import com.priritra.lib_net.adapter.DefaultCall;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.AbsCallback;
import com.priritra.lib_net.convert.Converter;
import com.priritra.lib_net.model.HttpHeaders;
import com.priritra.lib_net.model.HttpParams;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import rx.Observable;

/**
 * What every request holds: URL, tag, cache key and mode, parameters and headers. The setters
 * return the request itself (R) so calls chain. {@link #execute(AbsCallback)} runs it in the
 * background and calls back on the main thread; {@link #getCall(Converter, CallAdapter)} hands it
 * to an adapter (RxAdapter gives an Observable).
 *
 * <p>The cache modes the app uses, DEFAULT and NO_CACHE, both go to the network each time (the
 * client keeps no response cache), so cacheKey and cacheMode are only kept on the request.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<T, R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public HttpParams getParams() {
        return params;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** The OkHttp request for the method of this request type. */
    protected abstract Request generateRequest();

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /** A new OkHttp call for this request on the shared client. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /**
     * Runs the request in the background; the callback converts the body there and gets
     * onSuccess or onError on the main thread.
     */
    public <C> void execute(AbsCallback<C> callback) {
        new DefaultCall<C>(this, callback).execute(callback);
    }

    /**
     * The request as the adapter makes it, e.g. an Observable that emits the converted body.
     */
    public <E> Observable<E> getCall(Converter<E> converter, CallAdapter<Observable<E>> adapter) {
        return adapter.adapt(new DefaultCall<E>(this, converter));
    }
}
