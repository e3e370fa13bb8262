// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * One request as the endpoints see it: its original host (the Host header the app's redirect keeps),
 * its normalised path, and its parameters from the query, a form body or the text parts of a
 * multipart body (file parts are kept by name with their file name, size and bytes).
 */
public class Exchange {

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final long size;
        /** The part's bytes. */
        public final ByteString content;

        Upload(String field, String fileName, ByteString content) {
            this.field = field;
            this.fileName = fileName;
            this.size = content.size();
            this.content = content;
        }
    }

    private final String method;
    private final String host;
    private final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();

    Exchange(RecordedRequest request) {
        method = request.getMethod();
        String hostHeader = request.getHeader("Host");
        String h = hostHeader == null ? "" : hostHeader;
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) {
            h = h.substring(0, colon);
        }
        host = h.toLowerCase(Locale.ROOT);
        String target = request.getPath() == null ? "/" : request.getPath();
        HttpUrl url = HttpUrl.get("http://localhost" + (target.startsWith("/") ? "" : "/") + target);
        path = normalizePath(url.encodedPath());
        for (String name : url.queryParameterNames()) {
            for (String value : url.queryParameterValues(name)) {
                add(name, value == null ? "" : value);
            }
        }
        readBody(request);
    }

    private void readBody(RecordedRequest request) {
        Buffer body = request.getBody();
        if (body == null || body.size() == 0) {
            return;
        }
        String contentType = request.getHeader("Content-Type");
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        if (type == null) {
            return;
        }
        String subtype = type.subtype().toLowerCase(Locale.ROOT);
        if (subtype.equals("x-www-form-urlencoded")) {
            for (String pair : body.readUtf8().split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                add(decode(name), decode(value));
            }
        } else if (subtype.equals("form-data") && type.parameter("boundary") != null) {
            try (MultipartReader reader = new MultipartReader(body, type.parameter("boundary"))) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    readPart(part);
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("bad multipart body", e);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void readPart(MultipartReader.Part part) throws IOException {
        Headers headers = part.headers();
        String disposition = headers.get("Content-Disposition");
        String name = dispositionValue(disposition, "name");
        String fileName = dispositionValue(disposition, "filename");
        if (name == null) {
            return;
        }
        if (fileName == null) {
            add(name, part.body().readUtf8());
        } else {
            Buffer content = new Buffer();
            part.body().readAll(content);
            uploads.add(new Upload(name, fileName, content.readByteString()));
        }
    }

    private static String dispositionValue(String disposition, String key) {
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private void add(String name, String value) {
        List<String> values = params.get(name);
        if (values == null) {
            values = new ArrayList<>();
            params.put(name, values);
        }
        values.add(value);
    }

    /** Lower case, repeated slashes folded to one, no trailing slash: "//Home/fame/flist/" -> "/home/fame/flist". */
    static String normalizePath(String path) {
        String p = path.replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public String method() {
        return method;
    }

    public String host() {
        return host;
    }

    public String path() {
        return path;
    }

    /** The last value sent for name (a form field overrides the same name in the query), or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /** The value of name with surrounding spaces removed, or fallback when it is missing or blank. */
    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.trim().isEmpty() ? fallback : v.trim();
    }

    /** The value of name as a whole number, or fallback when it is missing or not a number. */
    public int intParam(String name, int fallback) {
        String v = param(name);
        if (v == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public List<Upload> uploads() {
        return uploads;
    }

    @Override
    public String toString() {
        return method + " " + host + path + " " + params;
    }
}
