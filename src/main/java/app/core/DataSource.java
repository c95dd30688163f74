package app.core;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A source of bytes: opened for a {@link DataSpec}, read, then closed.
 */
public interface DataSource {
    void addTransferListener(TransferListener transferListener);

    /**
     * Opens the source; the number of bytes that can be read.
     */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * Reads up to {@code length} bytes into {@code buffer} at {@code offset}; the number read, or
     * -1 at the end.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    Map<String, List<String>> getResponseHeaders();

    void close() throws IOException;
}
