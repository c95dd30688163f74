// Stand-in for ijkplayer's IMediaDataSource (tv.danmaku.ijk.media.player.misc), which no reachable
// registry serves: media bytes the app supplies itself (app.core.AssetDataSource);
// IjkMediaPlayer hands them on as an android.media.MediaDataSource, with the same contract.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    /** Up to size bytes from position into buffer at offset; the count read, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    /** The length in bytes, or -1 if unknown. */
    long getSize() throws IOException;

    void close() throws IOException;
}
