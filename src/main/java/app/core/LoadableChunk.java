package app.core;

/**
 * A chunk of media to load: its data, the track format it is in and the time it covers (us).
 */
public abstract class LoadableChunk {
    public final ChunkDataSource dataSource;
    public final ChunkDataSpec dataSpec;
    public final int type;
    public final TrackFormat trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;

    public LoadableChunk(ChunkDataSource dataSource, ChunkDataSpec dataSpec, int type, TrackFormat trackFormat,
                         int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.type = type;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
