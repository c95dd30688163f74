package app.core;

/**
 * A {@link MediaTrack} could not be read.
 */
public class ReadException extends Exception {
}
