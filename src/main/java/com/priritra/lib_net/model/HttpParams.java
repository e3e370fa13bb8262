/*
 * Collects request parameters in two insertion-ordered maps from key to value list, one for text
 * and one for files. The request classes read these maps directly to build a query, a form or a
 * multipart body. Typed values are stored as strings via String.valueOf.
 */
package com.priritra.lib_net.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of one request, in the order they were put: text values (query of a GET, form
 * fields of a POST) and files (parts of a multipart POST). A null value is left out. The optional
 * isReplace flag (default true) decides whether a second put of a key replaces the first or adds
 * another value under the same key.
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 7369819159227055048L;

    /**
     * Replacing a key puts a new list under it, and LinkedHashMap keeps the key in its first
     * position, so order follows the first put of each key.
     */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value, true);
    }

    /**
     * Copies each list so later puts on either object leave the other alone; a key present in both
     * ends up with only the other's values, and keys only here are kept.
     */
    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    /**
     * Example: put(a,1) then put(a,2,false) gives a=[1,2]; a later put(a,3) gives a=[3].
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace(isReplace)) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /**
     * String.valueOf gives 2.0 for the double two, and true or false for a boolean.
     */
    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /**
     * Always replaces any files under the key with this one, unlike putFileParams, which appends.
     */
    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParamsMap.put(key, files);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null || files.isEmpty()) {
            return;
        }
        List<File> values = fileParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            fileParamsMap.put(key, values);
        }
        values.addAll(files);
    }

    /**
     * Only the first flag counts; passing none means replace.
     */
    private static boolean replace(boolean[] isReplace) {
        return isReplace == null || isReplace.length == 0 || isReplace[0];
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(v);
            }
        }
        for (Map.Entry<String, List<File>> e : fileParamsMap.entrySet()) {
            for (File f : e.getValue()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append("=@").append(f.getName());
            }
        }
        return sb.toString();
    }
}
