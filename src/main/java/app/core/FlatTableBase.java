package app.core;

import java.nio.ByteBuffer;

/**
 * A table of a FlatBuffers buffer (little-endian) that starts at {@code bbPos}. The table's first
 * int is the distance back to its vtable: a short with the vtable's size in bytes, a short with the
 * table's size, then one short per field with the field's offset from the table start (0: absent).
 */
public class FlatTableBase {
    public ByteBuffer bb;
    public int bbPos;

    public void reset(int position, ByteBuffer buffer) {
        this.bb = buffer;
        this.bbPos = position;
    }

    /**
     * The offset from the table start of the field whose vtable slot is at {@code vtableOffset}
     * (4 for the first field, 6 for the second, ...), or 0 when the table doesn't hold it.
     */
    public int offset(int vtableOffset) {
        int vtable = bbPos - bb.getInt(bbPos);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }

    /**
     * The position that the offset stored at {@code position} points to.
     */
    public int indirect(int position) {
        return position + bb.getInt(position);
    }

    /**
     * The position of the first element of the vector field at {@code offset}, past its length.
     */
    public int vector(int offset) {
        int position = bbPos + offset;
        return position + bb.getInt(position) + 4;
    }

    /**
     * The number of elements of the vector field at {@code offset}.
     */
    public int vectorLength(int offset) {
        int position = bbPos + offset;
        return bb.getInt(position + bb.getInt(position));
    }
}
