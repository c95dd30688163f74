package app.core;

/**
 * The listener a {@link ChannelSource} reports its events to.
 */
public interface PlayerEvent {
}
