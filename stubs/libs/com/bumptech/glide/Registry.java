// Stand-in for Glide 4's com.bumptech.glide.Registry on the served Glide 3.7: in replace,
// the loader factory becomes the one Glide 3 uses for that model/data pair.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public class Registry {

    private final Glide glide;

    public Registry(Glide glide) {
        this.glide = glide;
    }

    public <Model, Data> Registry replace(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<Model, Data> factory) {
        glide.register(modelClass, dataClass, factory);
        return this;
    }
}
