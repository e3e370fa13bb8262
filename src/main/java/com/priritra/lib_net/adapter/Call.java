package com.priritra.lib_net.adapter;

import com.priritra.lib_net.callback.AbsCallback;

/**
 * One request that can be run, each run a new HTTP exchange: {@link #execute()} on the calling
 * thread, {@link #execute(AbsCallback)} in the background with the callback on the main thread.
 */
public interface Call<T> {

    T execute() throws Exception;

    void execute(AbsCallback<T> callback);

    void cancel();

    boolean isCanceled();
}
