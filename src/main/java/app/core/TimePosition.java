package app.core;

/**
 * A time (us) and the byte position it is found at.
 */
public final class TimePosition {
    public final long timeUs;
    public final long position;

    public TimePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
