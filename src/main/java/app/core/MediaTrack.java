/*
 * Declares a media track contract: type, id and name, preparation, reads into a Format, and change
 * notifications.
 */
package app.core;

public interface MediaTrack {
    int getTrackType();

    int getTrackId();

    String getName();

    void setListener(final TrackListener listener);

    void prepare();

    int read(final Format p0) throws ReadException;

    interface TrackListener {
        void onTrackChanged(final MediaChunk p0);
    }
}
