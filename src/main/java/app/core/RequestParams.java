package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Common parameters sent as headers with every request: the device headers handed over at
 * start-up, plus single values added later (such as the local service port).
 */
public final class RequestParams {
    private static final Map<String, String> params = new HashMap<>();

    private RequestParams() {
    }

    /**
     * Replaces every parameter with the given ones.
     */
    public static synchronized void initParams(Map<String, String> p) {
        params.clear();
        if (p != null) {
            params.putAll(p);
        }
    }

    public static synchronized void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * A copy, so callers can iterate while others add.
     */
    public static synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }
}
