package app.core;

import android.content.Context;

import java.util.Map;

/**
 * A playable source: the address to open, the request headers for it and the decoder to open it
 * with (0 the system player, 1 ijk with hardware decoding, 2 ijk with software decoding). For the
 * live plugin it also turns a stream link into the address the player opens; a plain source plays
 * the link as it is.
 */
public class MediaSource {
    public String url;
    public Map<String, String> headers;
    public int decoder;

    public MediaSource() {
    }

    public MediaSource(String url) {
        this.url = url;
    }

    public String buildUrl(Context context, String link) {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getDecoder() {
        return decoder;
    }

    public void setDecoder(int decoder) {
        this.decoder = decoder;
    }

    @Override
    public String toString() {
        return "MediaSource{url=" + url + ", headers=" + headers + ", decoder=" + decoder + "}";
    }

    /**
     * The period of a source that a {@link MediaEventListener} event is about.
     */
    public static final class MediaPeriodId {
    }
}
