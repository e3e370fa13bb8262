// Stand-in for AndroidVideoCache (danikula, not served): com.danikula.videocache.HttpProxyCacheServer. The real one
// runs a local HTTP proxy that caches what it downloads; this one hands the player the URL unchanged, and only a local file counts as cached.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {

    private final long maxCacheSize;

    private HttpProxyCacheServer(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).isFile();
        }
        return uri.getScheme() == null && new File(url).isFile();
    }

    public static final class Builder {
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(maxCacheSize);
        }
    }
}
