package com.priritra.dfmeishi.utils;

import com.google.gson.Gson;

/**
 * The one Gson of the app.
 */
public class GlobalGSon {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
