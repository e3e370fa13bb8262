package com.priritra.dfmeishi.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Gson turns a String into a JSON string primitive; the text is not parsed.
 */
public class GsonUtil {

    /**
     * One raw shared instance, so T is unchecked; each call builds its own Gson.
     */
    private static GsonUtil gsonUtil = new GsonUtil();

    public <T> T json2Bean(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    public static GsonUtil getInstance() {
        return gsonUtil;
    }

    /**
     * Gson turns a String into a JSON string primitive; the text is not parsed into an object.
     */
    public JsonElement StrToJsonObject(String result){
        return new Gson().toJsonTree(result);
    }

    public String createJsonString(Object value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        return json;
    }
}
