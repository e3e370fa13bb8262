/*
 * State model for loading a page on entry, using int codes 0 to 3 and -1 for unknown; D is the
 * content type and E is the error type.
 */
package com.priritra.dfmeishi.mvp;

/**
 * 进入页面时的页面加载状态机模型
 */

public interface PageEnterStateView<D, E> {

    /**
     * 正在加载
     */
    int STATE_LOADING = 0;
    /**
     * 加载错误
     */
    int STATE_LOAD_ERROR = 1;
    /**
     * 加载成功,但无数据
     */
    int STATE_LOAD_SUCCESS_EMPTY = 2;
    /**
     * 加载成功,有数据
     */
    int STATE_LOAD_SUCCESS_CONTENT = 3;

    /**
     * 未知状态
     */
    int STATE_UNKNOWN = -1;

    void showPageEnterLoading();

    void showPageEnterError(E error);

    void showPageEnterSuccessEmpty();

    void showPageEnterSuccessContent(D data);
}
