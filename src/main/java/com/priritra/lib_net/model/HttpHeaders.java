package com.priritra.lib_net.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Extra request headers, in the order they were put; a second put of a name replaces the first.
 */
public class HttpHeaders implements Serializable {
    private static final long serialVersionUID = 8458647755751403873L;

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
