package app.core;

/**
 * Where a {@link MediaLoader}'s read leaves the position to go on from.
 */
public interface PositionHolder {
}
