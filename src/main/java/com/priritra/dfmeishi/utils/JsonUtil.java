/*
 * Wraps org.json lookups so parsers always get a usable value. Text becomes an object, and each
 * getter falls back to "", 0 or a new empty container, so chained reads such as an object from an
 * array and then a string from it never return null.
 */
package com.priritra.dfmeishi.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lenient org.json reads: a missing key, a JSON null or bad input gives "" / 0 / an empty object
 * or array instead of an exception, so the parsers can read field by field.
 */
public class JsonUtil {

    /**
     * Null input and text that is not an object, such as "[1,2]", both give an empty object; the
     * failure is logged with the whole input.
     */
    public static JSONObject transStringToJsonobject(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            LoggerUtils.e("JsonUtil", "not a JSON object: " + json);
            return new JSONObject();
        }
    }

    public static String getStringFromJson(JSONObject object, String key) {
        // The isNull check is needed because optString on a JSON null returns its text form, not
        // "". A numeric value comes back as text, e.g. 12 gives "12".
        if (object == null || key == null || !object.has(key) || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    public static int getIntFromJson(JSONObject object, String key) {
        // isNull is also true for a missing key. optInt parses numeric strings ("7" gives 7),
        // truncates decimals (3.9 gives 3) and gives 0 for anything else.
        if (object == null || key == null || object.isNull(key)) {
            return 0;
        }
        return object.optInt(key, 0);
    }

    public static JSONObject getJsonObjFromJsonObj(JSONObject object, String key) {
        // A value of another type, such as an array under the key, also gives a new empty object;
        // writing to it does not change the parent.
        JSONObject value = object == null || key == null ? null : object.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }

    public static JSONArray getJsonArrayObjFromJsonObj(JSONObject object, String key) {
        JSONArray value = object == null || key == null ? null : object.optJSONArray(key);
        return value != null ? value : new JSONArray();
    }

    public static JSONObject getJsonObjFromJsonArray(JSONArray array, int index) {
        // An index out of range or negative gives an empty object.
        JSONObject value = array == null ? null : array.optJSONObject(index);
        return value != null ? value : new JSONObject();
    }
}
