package com.priritra.dfmeishi.support;

import android.os.Bundle;

import com.priritra.dfmeishi.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类: 持有 View 的弱引用, 收集请求的订阅, 并在有 @Subscribe 方法时
 * 随 View 的 attach/detach 注册或注销 EventBus (请求结果以 MessageEvent 送达).
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;
    private CompositeSubscription subscriptions;

    @Override
    public void onMvpAttachView(V view, Bundle savedInstanceState) {
        viewRef = new WeakReference<V>(view);
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The attached view, or null once it is detached or collected.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Keeps the request's subscription so that detaching the view cancels it.
     */
    protected void addSubscribe(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private void unSubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Request results arrive here as MessageEvents (RequestUtils posts them with the request's
     * type code); presenters override it, annotated with @Subscribe, and pick their types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event) {
    }

    @Override
    public void onMvpSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onMvpStart() {
    }

    @Override
    public void onMvpResume() {
    }

    @Override
    public void onMvpPause() {
    }

    @Override
    public void onMvpStop() {
    }

    @Override
    public void onMvpDetachView(boolean retainInstance) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unSubscribe();
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void onMvpDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * EventBus refuses to register a class without @Subscribe methods, and most presenters that
     * send requests receive the results through one.
     */
    private boolean hasSubscriberMethods() {
        for (Class<?> c = getClass(); c != null && c != MvpBasePresenter.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
