package app.core;

import android.net.Uri;

/**
 * Picks the source for a stream link: HLS links (.m3u8) go through the P2P pool, others play as
 * they are. Null for an empty link.
 */
public class MediaSourceResolver {
    public static MediaSource resolve(String link) {
        if (StringUtils.isEmpty(link)) {
            return null;
        }
        String path = Uri.parse(link).getPath();
        if (path != null && path.endsWith(".m3u8")) {
            return new PlayerPool();
        }
        return new MediaSource();
    }
}
