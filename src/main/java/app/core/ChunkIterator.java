package app.core;

/**
 * Steps through chunks; {@code next()} is false past the last one.
 */
public interface ChunkIterator {
    boolean next();
}
