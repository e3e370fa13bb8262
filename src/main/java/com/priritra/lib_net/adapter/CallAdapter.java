package com.priritra.lib_net.adapter;

/**
 * 默认使用call,可以转为自己想要的类型
 *
 * @param <T>
 */
public interface CallAdapter<T> {
    <R> T adapt(Call<R> call);
}
