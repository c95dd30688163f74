package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * Second event front; hands every event on to Analytics.
 */
public class Analytics2 {
    public static void track(String event, Map<String, ?> params) {
        Analytics.track(event, params);
    }

    public static void trackEvent(String event, Map<String, ?> params) {
        Analytics.track(event, params);
    }

    public static void report(String event, Map<String, ?> params) {
        Analytics.track(event, params);
    }

    public static void onEventWithParams(String event, Map<String, ?> params) {
        Analytics.track(event, params);
    }

    /**
     * An event with one value, logged under the key "value".
     */
    public static void onEvent(String event, String value) {
        Analytics.track(event, Collections.singletonMap("value", value));
    }
}
