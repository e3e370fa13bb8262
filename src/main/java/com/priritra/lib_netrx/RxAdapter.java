package com.priritra.lib_netrx;

import com.priritra.lib_net.adapter.Call;
import com.priritra.lib_net.adapter.CallAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Makes a request an RxJava Observable: each subscription runs the request once on an io thread and
 * emits the converted body, or the failure as onError. Unsubscribing cancels the request.
 * Subscribers move to the main thread themselves (observeOn).
 */
public class RxAdapter<T> implements CallAdapter<Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<T>();
    }

    @Override
    public <R> Observable<T> adapt(final Call<R> call) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Subscriber<? super T> subscriber) {
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        call.cancel();
                    }
                }));
                T value;
                try {
                    value = (T) call.execute();
                } catch (Throwable t) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(t);
                    }
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
