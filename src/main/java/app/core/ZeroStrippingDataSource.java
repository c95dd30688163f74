/*
 * Passes payload bytes from an upstream DataSource through read while pulling out blocks embedded
 * in the stream. After every blockSize payload bytes, readBlock consumes a length byte and its
 * data and hands the trimmed data to the BlockListener. open and close throw
 * UnsupportedOperationException, so reading works only on an upstream that is opened and closed
 * elsewhere.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ZeroStrippingDataSource implements DataSource {
    public final BlockListener callback;
    public final int blockSize;
    public final byte[] oneByteBuffer;
    /**
     * Payload bytes still allowed before the next embedded block. It starts at blockSize and
     * counts down with each read.
     */
    public int remainingInBlock;
    public final DataSource upstream;

    public ZeroStrippingDataSource(DataSource upstream, int blockSize, BlockListener callback) {
        Assertions.checkArgument(blockSize > 0);
        this.upstream = upstream;
        this.blockSize = blockSize;
        this.callback = callback;
        this.oneByteBuffer = new byte[1];
        this.remainingInBlock = blockSize;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // When the count is used up, the embedded block is consumed before any more payload is
        // read. End of input, or a block cut short, makes this read return -1.
        if (remainingInBlock == 0) {
            if (!readBlock()) {
                return -1;
            }
            remainingInBlock = blockSize;
        }
        // Reads are capped at the block boundary; for example, blockSize 100 with 30 left and a
        // requested length of 64 asks upstream for 30.
        int read = upstream.read(buffer, offset, Math.min(remainingInBlock, length));
        if (read != -1) {
            remainingInBlock -= read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    // Reads one length byte (in 16-byte units), then that many bytes, and passes them on without trailing zeros.
    public final boolean readBlock() throws IOException {
        if (this.upstream.read(this.oneByteBuffer, 0, 1) == -1) {
            return false;
        }
        // For example, a length byte of 0x03 gives 48 bytes. The 0xFF mask keeps bytes above 127
        // positive, so 0xFF gives 4080.
        int length = (this.oneByteBuffer[0] & 255) << 4;
        // A zero length is an empty block: it counts as success and nothing is reported.
        if (length == 0) {
            return true;
        }
        byte[] data = new byte[length];
        int remaining = length;
        int offset = 0;
        // Upstream may return fewer bytes than asked for, so this loops until the whole block is
        // in; end of input partway through returns false.
        while (remaining > 0) {
            int read = this.upstream.read(data, offset, remaining);
            if (read == -1) {
                return false;
            }
            offset += read;
            remaining -= read;
        }
        while (length > 0 && data[length - 1] == 0) {
            length--;
        }
        // A block made only of zero bytes is not reported. Block receives the full array together
        // with the trimmed length.
        if (length > 0) {
            this.callback.onBlock(new Block(data, length));
        }
        return true;
    }

    public interface BlockListener {
        void onBlock(Block block);
    }
}
