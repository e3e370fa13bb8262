package com.priritra.dfmeishi.mvp.home.adapter;

/**
 * Why a home page could not load its content (PageEnterStateView.showPageEnterError): an error
 * code and the message to show.
 */
public class DataError {

    private final int code;
    private final String message;

    public DataError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DataError{code=" + code + ", message='" + message + "'}";
    }
}
