package app.core;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Play addresses that stand for another address, with the address each was resolved to. An
 * address that is not registered plays as it is.
 */
public class SourceRegistry {
    private static final SourceRegistry INSTANCE = new SourceRegistry();

    public final Map<String, String> resolved = new ConcurrentHashMap<>();

    public static SourceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the player can open the address itself (a network or file address).
     */
    public static boolean isDirectUrl(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme != null && (scheme.startsWith("http") || scheme.startsWith("rtmp")
                || scheme.startsWith("rtsp") || scheme.equals("file"));
    }

    public static boolean isRegisteredUrl(String url) {
        return url != null && INSTANCE.resolved.containsKey(url);
    }

    public String lookup(String url) {
        return resolved.get(url);
    }

    public void clearCache() {
        resolved.clear();
    }
}
