package app.core;

import com.evvidor.newtv.liveplugin.play.stream.data.StreamItem;

import java.util.List;

/**
 * The stream lines StreamRepository found for a channel: the live ones or the time-shift ones.
 */
public class StreamResult {
    public final List<StreamItem> streams;

    public StreamResult(List<StreamItem> streams) {
        this.streams = streams;
    }

    public List<StreamItem> getStreams() {
        return streams;
    }
}
