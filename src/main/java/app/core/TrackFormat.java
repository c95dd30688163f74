package app.core;

/**
 * The format of the track a {@link LoadableChunk} belongs to.
 */
public interface TrackFormat {
}
