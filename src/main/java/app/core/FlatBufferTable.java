/*
 * Reads a little-endian table from a ByteBuffer and exposes an int field and a vector of items.
 * Each getter returns 0 or null when its field's offset is 0.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatBufferTable extends FlatTableBase {

    public static FlatBufferTable fromBuffer(ByteBuffer buffer) {
        return fromBufferInto(buffer, new FlatBufferTable());
    }

    public static FlatBufferTable fromBufferInto(ByteBuffer buffer, FlatBufferTable target) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Switches the caller's buffer to little-endian, then adds the int stored at the current
        // position to that position to get the table start.
        return target.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public FlatBufferTable init(int _i, ByteBuffer _bb) {
        initTable(_i, _bb);
        return this;
    }

    public void initTable(int _i, ByteBuffer _bb) {
        reset(_i, _bb);
    }

    public FlatVectorItem getVectorItem(FlatVectorItem target, int index) {
        int o = offset(6);
        if (o != 0) {
            // Entries are 4 bytes apart, so index i is read at vector start plus i*4 through
            // indirect.
            return target.init(indirect(vector(o) + index * 4), bb);
        }
        return null;
    }

    public int getCount() {
        int o = offset(6);
        if (o != 0) {
            return vectorLength(o);
        }
        return 0;
    }

    public int getValue() {
        int o = offset(4);
        return o != 0 ? bb.getInt(o + bbPos) : 0;
    }
}
