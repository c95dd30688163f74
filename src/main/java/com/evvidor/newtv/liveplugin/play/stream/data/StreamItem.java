package com.evvidor.newtv.liveplugin.play.stream.data;

import androidx.annotation.Keep;

/**
 * One stream line of a channel: its display name, its time-shift label and its URL.
 */
@Keep
public class StreamItem {
    private String name;
    private String hd;
    private String url;

    public String getName() {
        return name;
    }

    public String getHd() {
        return hd;
    }

    public String getUrl() {
        return url;
    }
}
