/*
 * Defines the abstract base for a media chunk that is loaded in one piece and carries an index in
 * a sequence of chunks. It passes data source, spec, format, selection and time range to
 * LoadableChunk, stores the index, and leaves completion reporting to subclasses.
 */
package app.core;

public abstract class BaseMediaChunk extends LoadableChunk {

    /**
     * The chunk index, or -1 if unset.
     */
    public final long chunkIndex;

    public BaseMediaChunk(
            ChunkDataSource dataSource,
            ChunkDataSpec dataSpec,
            TrackFormat trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long chunkIndex) {
        // The third argument to the superclass is fixed at 1 for every chunk built through this
        // class.
        super(
                dataSource,
                dataSpec,
                1,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs);
        // The format is checked only after it has already been passed to the superclass, so a null
        // format fails here.
        Assertions.checkNotNull(trackFormat);
        this.chunkIndex = chunkIndex;
    }

    /**
     * Returns the next chunk index.
     */
    public long getNextChunkIndex() {
        // -1 means unset and stays -1, so there is no next index: index 5 gives 6, and -1 gives
        // -1.
        return chunkIndex != -1L ? (chunkIndex + 1) : -1L;
    }

    /**
     * Returns whether the chunk has been fully loaded.
     */
    public abstract boolean isLoadCompleted();

}
