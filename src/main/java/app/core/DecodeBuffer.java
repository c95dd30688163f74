package app.core;

/**
 * Base of the decoder's buffers; keeps the mode it was made with.
 */
public class DecodeBuffer {
    public final int mode;

    public DecodeBuffer(int mode) {
        this.mode = mode;
    }
}
