package app.core;

/**
 * The byte position that a seek is to go to.
 */
public final class SeekPositionHolder {
    public long position;
}
