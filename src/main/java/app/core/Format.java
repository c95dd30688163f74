package app.core;

/**
 * The format of a media track, which {@link MediaTrack#read} fills.
 */
public class Format {
}
