package app.core;

/**
 * A chunk of media that a {@link MediaTrack.TrackListener} is told of.
 */
public interface MediaChunk {
}
