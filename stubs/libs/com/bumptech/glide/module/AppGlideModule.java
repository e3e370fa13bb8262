// Stand-in for Glide 4's com.bumptech.glide.module.AppGlideModule on the served Glide 3.7: a Glide 3 GlideModule
// (found through the manifest's <meta-data android:value="GlideModule">) that hands the Glide 4-style
// registerComponents(context, glide, registry) a Registry over the Glide 3 instance.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
        registerComponents(context, glide, new Registry(glide));
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
