/*
 * Keys stay in insertion order, and each add returns this so calls can be chained; a repeated key
 * replaces its value but keeps its first position.
 */
package request;

import java.util.LinkedHashMap;

/**
 * A JSON request body built key by key.
 */
public class RequestParams extends LinkedHashMap<String, Object> {
    public RequestParams addNumber(String key, Number value) {
        put(key, value);
        return this;
    }

    public RequestParams addString(String key, String value) {
        put(key, value);
        return this;
    }
}
