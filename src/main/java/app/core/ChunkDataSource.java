package app.core;

/**
 * Where a {@link LoadableChunk} loads its data from.
 */
public interface ChunkDataSource {
}
