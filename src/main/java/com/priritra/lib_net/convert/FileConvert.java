/*
 * Streams a response body to disk and returns the written file. A null or empty directory falls
 * back to download under external storage. A null or empty name falls back to fileName, which
 * tries the Content-Disposition filename, then the last non-empty URL path segment, then a
 * timestamped name. The output stream and the response are closed in a finally block even if
 * copying fails.
 */
package com.priritra.lib_net.convert;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the response body to a file and delivers that file. By default the file goes to the
 * "download" folder of external storage, named after the Content-Disposition header or else the
 * last segment of the URL.
 */
public class FileConvert implements Converter<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileConvert() {
        this(null, null);
    }

    public FileConvert(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String dir = destFileDir;
        if (TextUtils.isEmpty(dir)) {
            dir = new File(Environment.getExternalStorageDirectory(), "download").getPath();
        }
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            name = fileName(response);
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            response.close();
            throw new IllegalStateException("cannot create " + folder);
        }
        File file = new File(folder, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("empty body");
        }
        InputStream in = body.byteStream();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks so the body is never held in memory whole; an existing file of
            // the same name is overwritten.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
            response.close();
        }
        return file;
    }

    private static String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                // Example: attachment; filename="docs/a.zip"; size=3 loses every quote to give
                // docs/a.zip; size=3, is cut at the semicolon, and then the part after the last
                // slash or backslash, a.zip, is kept.
                String n = disposition.substring(i + "filename=".length()).replace("\"", "").trim();
                int end = n.indexOf(';');
                if (end >= 0) {
                    n = n.substring(0, end);
                }
                n = n.substring(Math.max(n.lastIndexOf('/'), n.lastIndexOf('\\')) + 1);
                if (!n.isEmpty()) {
                    return n;
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        // Skips empty segments, so a URL ending in /files/report.pdf/ still gives report.pdf.
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (!segments.get(i).isEmpty()) {
                return segments.get(i);
            }
        }
        return "download_" + System.currentTimeMillis();
    }
}
