/*
 * Wraps one static Gson shared by every JsonParser instance; fromJson with a Type and fromJsonType
 * make the same call, the latter typed as Object.
 */
package app.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to and from objects, through Gson.
 */
public class JsonParser {
    private static final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public Object fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
