/*
 * Makes Glide load every GlideUrl through the OkHttp client from HttpClientHolder instead of its
 * default network stack, so image requests use that client's settings.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import com.priritra.dfmeishi.network.http.client.HttpClientHolder;

import java.io.InputStream;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context,
                                   Glide glide,
                                   Registry registry) {
        super.registerComponents(context,
                glide,
                registry);
        // replace drops the loaders already registered for GlideUrl to InputStream, so this
        // factory alone handles those models.
        registry.replace(GlideUrl.class,
                InputStream.class,
                new OkHttpUrlLoader.Factory(HttpClientHolder.getClient()));
    }
}
