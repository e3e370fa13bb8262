// Stand-in for the Qiniu upload SDK (uploads to Qiniu's cloud storage, a remote service):
// com.qiniu.android.storage.UploadManager. The real one form-uploads the file with the upload token to Qiniu's hosts
// through its own HTTP client. This one sends the same form (token, key, file, the options' params) to the upload
// host below through the app's server setting (ServerRedirect), and hands the host's answer ({"key", "hash"}) to the
// completion handler on the main thread, as the real one does.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.priritra.lib_net.ServerRedirect;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    static final String UPLOAD_HOST = "https://upload.qiniu.example/";

    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .addInterceptor(ServerRedirect.INSTANCE)
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, final String key, String token, final UpCompletionHandler handler,
                    final UploadOptions options) {
        if (!file.isFile()) {
            deliver(key, new ResponseInfo(ResponseInfo.InvalidFile, "no such file " + file), null, handler, null);
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> param : options.params.entrySet()) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        String mime = options == null || options.mimeType == null ? "application/octet-stream" : options.mimeType;
        form.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(mime)));
        client.newCall(new Request.Builder().url(UPLOAD_HOST).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(key, new ResponseInfo(ResponseInfo.NetworkError, e.toString()), null, handler, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    json = null;
                }
                int status = response.code();
                String error = status == 200 ? null : json == null ? body : json.optString("error", body);
                deliver(json == null ? key : json.optString("key", key), new ResponseInfo(status, error),
                        status == 200 ? json : null, handler, options);
            }
        });
    }

    private void deliver(final String key, final ResponseInfo info, final JSONObject response,
                         final UpCompletionHandler handler, final UploadOptions options) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Progress is reported just once in this stub, as 1.0 right before a successful
                // completion, and never for a failed upload, whereas the SDK calls the progress
                // handler repeatedly while the file is being sent.
                if (info.isOK() && options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
                handler.complete(key, info, response);
            }
        });
    }
}
