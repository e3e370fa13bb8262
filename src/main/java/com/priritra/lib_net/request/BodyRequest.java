/*
 * Builds the body of a request that carries one. With no files added it is a URL-encoded form;
 * otherwise it is multipart/form-data with every text value as a part, followed by every file.
 * Subclasses pass their HTTP method to generateRequest(method).
 */
package com.priritra.lib_net.request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with a body: form fields, or a multipart body when files are added.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends BaseRequest<T, R> {

    protected BodyRequest(String url) {
        super(url);
    }

    /** Adds the files as parts all named key. */
    public R addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return (R) this;
    }

    /**
     * Leaves a single file under key, replacing what was there, whereas addFileParams appends.
     */
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        // No parameters at all still gives an empty form body.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    form.add(e.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                multipart.addFormDataPart(e.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            for (File file : e.getValue()) {
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(mediaType(file), file));
            }
        }
        return multipart.build();
    }

    /**
     * Guesses from the file name's extension, e.g. photo.png gives image/png; an unknown name
     * falls back to application/octet-stream.
     */
    private static MediaType mediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.parse("application/octet-stream");
    }

    protected Request generateRequest(String method) {
        // A malformed url makes OkHttp throw here, which DefaultCall.execute(callback) catches and
        // reports as an error.
        return requestBuilder().url(url).method(method, generateRequestBody()).build();
    }
}
