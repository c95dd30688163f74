/*
 * Wraps a single StreamData in the field data, which stays null until setData is called.
 */
package com.evvidor.newtv.liveplugin.play.stream.data;

import androidx.annotation.Keep;

@Keep
public class StreamResponse {
    private StreamData data;

    public StreamData getData() {
        return data;
    }

    public void setData(StreamData data) {
        this.data = data;
    }
}
