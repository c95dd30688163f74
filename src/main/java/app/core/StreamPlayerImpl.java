package app.core;

/**
 * The stream player that {@link ChannelSourceImpl} makes.
 */
public final class StreamPlayerImpl implements StreamPlayer {
}
