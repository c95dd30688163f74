package app.core;

import java.io.IOException;

/**
 * The input a {@link BinarySearchSeeker} reads: a read position, and a peek position ahead of it.
 */
public interface MediaInput {
    long getPosition();

    /**
     * Moves the read position {@code length} bytes on.
     */
    void skipFully(int length) throws IOException;

    /**
     * Brings the peek position back to the read position.
     */
    void resetPeekPosition();
}
