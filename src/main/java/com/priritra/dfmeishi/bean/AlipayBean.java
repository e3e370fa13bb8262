package com.priritra.dfmeishi.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * The plain reply of the newer screens' actions (publish, feedback, bind, unbind, ...): code (1 = done),
 * msg, and data, a string that only the Alipay auth call reads (its signed auth info); a reply whose
 * data is an object or a list (a publish's new ids) keeps it as its JSON text.
 */
public class AlipayBean {
    private int code;
    private String msg;
    @JsonAdapter(AnyAsText.class)
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    static final class AnyAsText implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return json.isJsonPrimitive() ? json.getAsString() : json.toString();
        }
    }
}
