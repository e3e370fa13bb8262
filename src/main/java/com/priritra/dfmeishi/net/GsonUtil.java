package com.priritra.dfmeishi.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Gson helpers: JSON text to a bean or a JSON tree, and a value to JSON text.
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
     * Parses the JSON text into its tree, so an object reply comes back as a JsonObject.
     */
    public JsonElement StrToJsonObject(String result){
        return JsonParser.parseString(result);
    }

    public String createJsonString(Object value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        return json;
    }
}
