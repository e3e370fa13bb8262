// Stand-in for the Qiniu upload SDK (see com.qiniu.android.storage.UploadManager): com.qiniu.android.http.ResponseInfo,
// the outcome of one upload: the HTTP status (or a negative SDK code) and the error text.
package com.qiniu.android.http;

public final class ResponseInfo {

    public static final int InvalidFile = -3;
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
