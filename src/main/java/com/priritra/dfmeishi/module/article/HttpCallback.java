package com.priritra.dfmeishi.module.article;

/**
 * Outcome of one string request: success gets the raw response body, failure gets an error
 * message.
 */
public interface HttpCallback {
    /**
     * 请求成功回掉
     *
     * @param response 请求的接口返回数据
     */
    void success(String response);

    /**
     * 请求失败回掉
     *
     * @param errorMsg 错误信息
     */
    void failure(String errorMsg);
}
