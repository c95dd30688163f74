/*
 * An immutable record of what a load event covers: the data and track type, the format and
 * selection details, and the media time span.
 */
package app.core;

/**
 * The media that a {@link MediaEventListener} event is about; times in milliseconds.
 */
public final class MediaLoadData {
    public final int dataType;
    public final int trackType;
    public final Format trackFormat;
    public final int trackSelectionReason;
    /**
     * An opaque object passed along with the selection reason; nothing here reads it.
     */
    public final Object trackSelectionData;
    /**
     * Start and end bound the media time the loaded data spans, both in milliseconds.
     */
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public MediaLoadData(int dataType, int trackType, Format trackFormat, int trackSelectionReason,
                         Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
