package app.core;

/**
 * A source of channels that makes a player for each stream.
 */
public interface ChannelSource {
    void setEventListener(PlayerEvent playerEvent);

    void release();

    StreamPlayer createStreamPlayer(int channelId, int streamId);
}
