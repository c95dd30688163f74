package app.core;

/**
 * A slice of {@code data} that starts at {@code offset}, handed out by an {@link Allocator}.
 */
public final class Allocation {
    public final byte[] data;
    public final int offset;

    public Allocation(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
