package app.core;

/**
 * The first {@code length} bytes of {@code data}: a block that {@link ZeroStrippingDataSource}
 * read.
 */
public final class Block {
    public final byte[] data;
    public final int length;

    public Block(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
