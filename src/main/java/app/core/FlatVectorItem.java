package app.core;

import java.nio.ByteBuffer;

/**
 * A table held in the vector of a {@link FlatBufferTable}.
 */
public class FlatVectorItem extends FlatTableBase {
    public FlatVectorItem init(int position, ByteBuffer buffer) {
        reset(position, buffer);
        return this;
    }
}
