package com.priritra.dfmeishi.net;

import android.content.Context;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.module.article.HttpCallback;
import com.priritra.dfmeishi.okhttp.NetWorkUtils;
import com.priritra.lib_net.model.HttpHeaders;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

/**
 * String requests whose answer reaches the presenters over EventBus: the body is posted on the main
 * thread as a {@link MessageEvent} with the caller's type code, a failure as an {@link ErrorEvent}.
 * With headers (or null) the request is a POST, without them a GET, as in {@link ServerApi}.
 * The returned Subscription cancels the request when unsubscribed.
 */
public class RequestUtils {

    private static final String TAG = "RequestUtils";

    public static Subscription stringRequest(String url, HttpHeaders headers, HttpParams params, int type) {
        return post(ServerApi.getString(url, headers, params), url, type);
    }

    public static Subscription stringRequest(String url, HttpParams params, int type) {
        return post(ServerApi.getString(url, params), url, type);
    }

    /**
     * Like {@link #stringRequest(String, HttpHeaders, HttpParams, int)}, but first checks that the
     * device has a network; without one nothing is sent and an ErrorEvent is posted.
     */
    public static Subscription stringRequest(Context context, String url, HttpHeaders headers,
                                             HttpParams params, int type) {
        if (context != null && !NetWorkUtils.isNetWorkAvailable(context)) {
            Log.w(TAG, "no network, not sent: " + url);
            EventBus.getDefault().post(new ErrorEvent());
            return Subscriptions.unsubscribed();
        }
        return stringRequest(url, headers, params, type);
    }

    /**
     * A POST whose answer goes to the callback on the main thread instead of EventBus: the body to
     * success, the failure's message to failure.
     */
    public static Subscription stringRequestWithCallback(final String url, HttpHeaders headers,
                                                         HttpParams params, final HttpCallback callback) {
        return ServerApi.getString(url, headers, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.success(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, url + " failed", throwable);
                        callback.failure(throwable.getMessage());
                    }
                });
    }

    private static Subscription post(Observable<String> request, final String url, final int type) {
        return request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        EventBus.getDefault().post(new MessageEvent(type, s));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, url + " (" + type + ") failed", throwable);
                        EventBus.getDefault().post(new ErrorEvent());
                    }
                });
    }
}
