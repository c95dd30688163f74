package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A second set of resolved play addresses, looked up after SourceRegistry and kept when that one
 * is cleared.
 */
public class ExtraSourceRegistry {
    private static final ExtraSourceRegistry INSTANCE = new ExtraSourceRegistry();

    public final Map<String, String> resolved = new ConcurrentHashMap<>();

    public static ExtraSourceRegistry getInstance() {
        return INSTANCE;
    }

    public static boolean isRegisteredUrl(String url) {
        return url != null && INSTANCE.resolved.containsKey(url);
    }

    public String lookup(String url) {
        return resolved.get(url);
    }
}
