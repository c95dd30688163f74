package app.core;

import androidx.core.util.Pools;

/**
 * An object pool that can also take back several objects at once.
 */
public interface Pool<T> extends Pools.Pool<T> {
    void releaseAll(T[] elements, int length);
}
