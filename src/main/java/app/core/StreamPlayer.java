package app.core;

/**
 * A player of one stream of a {@link ChannelSource}.
 */
public interface StreamPlayer {
}
