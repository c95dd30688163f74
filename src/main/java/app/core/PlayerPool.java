package app.core;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The source of HLS stream links, which play through the P2P engine (P2pManager). It keeps the
 * links handed to the engine: release drops the one playing now, releaseAll every one.
 */
public class PlayerPool extends MediaSource {
    public static final Set<String> links = new LinkedHashSet<>();
    public static String current;

    /**
     * The engine's address for the link, or the link itself when the engine gives none (not
     * started).
     */
    @Override
    public String buildUrl(Context context, String link) {
        String url = P2pManager.INSTANCE.parseStreamUrl(link);
        synchronized (links) {
            links.add(link);
            current = link;
        }
        return StringUtils.isEmpty(url) ? link : url;
    }

    public static void release() {
        synchronized (links) {
            if (current != null) {
                links.remove(current);
                current = null;
            }
        }
    }

    public static void releaseAll() {
        synchronized (links) {
            links.clear();
            current = null;
        }
    }
}
