/*
 * Minimal ChannelSource: listener registration and release do nothing, and each createStreamPlayer
 * call returns a new StreamPlayerImpl that ignores both ids.
 */
package app.core;

public final class ChannelSourceImpl implements ChannelSource {
    @Override
    public void setEventListener(PlayerEvent playerEvent) {
    }

    @Override
    public void release() {
    }

    @Override
    public StreamPlayer createStreamPlayer(int channelId, int streamId) {
        return new StreamPlayerImpl();
    }
}
