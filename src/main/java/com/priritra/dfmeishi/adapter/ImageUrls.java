package com.priritra.dfmeishi.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.utils.ImageLoader;

/**
 * Pictures in list rows. The server gives either a full address or a path on the image host.
 */
public final class ImageUrls {

    private ImageUrls() {
    }

    public static String full(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return EasteatConfig.IMGURL + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static void show(ImageView view, String path) {
        ImageLoader.Companion.loadImage(view.getContext(), full(path), view);
    }

    public static void showRound(ImageView view, String path, int radiusDp) {
        ImageLoader.Companion.loadRoundImage(view.getContext(), full(path), view, radiusDp);
    }
}
