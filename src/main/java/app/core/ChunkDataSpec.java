package app.core;

/**
 * The data of a {@link LoadableChunk}.
 */
public interface ChunkDataSpec {
}
