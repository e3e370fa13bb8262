package com.priritra.dfmeishi.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.priritra.dfmeishi.network.http.client.HttpClientHolder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File uploads. uploadFile posts one file as multipart form data through the app's HTTP client and
 * reports to the listener on the main thread; the listener may be set right after the call.
 * upload sends picked pictures to the Qiniu storage with a server-issued token.
 */
public class UploadUtils {

    public interface OnUploadProcessListener {
        void uploadInit(long fileSize);

        void uploadProcess(int uploadSize);

        void uploadSuccess(String result);

        void uploadFail(String result);
    }

    private static final UploadUtils INSTANCE = new UploadUtils();
    private static UploadManager qiniuManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUploadProcessListener onUploadProcessListener;

    private UploadUtils() {
    }

    public static UploadUtils getInstance() {
        return INSTANCE;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.onUploadProcessListener = listener;
    }

    /**
     * Posts the file at filePath to requestURL as the form part fileKey, with params (may be null)
     * as further form fields. The reply body goes to uploadSuccess for HTTP 2xx, anything else to
     * uploadFail.
     */
    public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> params) {
        final File file = new File(filePath);
        if (!file.exists()) {
            postFail("文件不存在");
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        body.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        Request request = new Request.Builder().url(requestURL).post(body.build()).build();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onUploadProcessListener != null) {
                    onUploadProcessListener.uploadInit(file.length());
                }
            }
        });
        HttpClientHolder.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail("上传失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body() != null ? response.body().string() : "";
                final boolean ok = response.isSuccessful();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onUploadProcessListener == null) {
                            return;
                        }
                        if (ok) {
                            onUploadProcessListener.uploadProcess((int) file.length());
                            onUploadProcessListener.uploadSuccess(result);
                        } else {
                            onUploadProcessListener.uploadFail(result);
                        }
                    }
                });
            }
        });
    }

    private void postFail(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onUploadProcessListener != null) {
                    onUploadProcessListener.uploadFail(message);
                }
            }
        });
    }

    /**
     * Starts the Qiniu upload of every file in paths with the token. Returns 1 when the uploads
     * were started, 0 when there is no token, no path or a file is missing.
     */
    public static int upload(String token, List<String> paths) {
        if (TextUtils.isEmpty(token) || paths == null || paths.isEmpty()) {
            return 0;
        }
        for (String path : paths) {
            if (path == null || !new File(path).exists()) {
                return 0;
            }
        }
        synchronized (UploadUtils.class) {
            if (qiniuManager == null) {
                qiniuManager = new UploadManager();
            }
        }
        for (final String path : paths) {
            qiniuManager.put(path, null, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (!info.isOK()) {
                        LoggerUtils.e("UploadUtils", "qiniu upload of " + path + " failed: " + info);
                    }
                }
            }, null);
        }
        return 1;
    }
}
