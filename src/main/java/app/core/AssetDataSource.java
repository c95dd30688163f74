package app.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * The bytes of an asset file descriptor (a packaged raw resource or asset) for IjkMediaPlayer:
 * IjkPlayer plays android.resource URIs and asset descriptors through it. Positions count from
 * the start of the asset, not of the file that holds it.
 */
public class AssetDataSource implements IMediaDataSource {
    private final AssetFileDescriptor descriptor;
    private final FileInputStream stream;
    private final FileChannel channel;

    public AssetDataSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
        this.stream = new FileInputStream(descriptor.getFileDescriptor());
        this.channel = stream.getChannel();
    }

    public static AssetDataSource fromUri(Context context, Uri uri) throws FileNotFoundException {
        return new AssetDataSource(context.getContentResolver().openAssetFileDescriptor(uri, "r"));
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        long length = descriptor.getLength();
        if (length >= 0) {
            if (position >= length) return -1;
            size = (int) Math.min(size, length - position);
        }
        return channel.read(ByteBuffer.wrap(buffer, offset, size), descriptor.getStartOffset() + position);
    }

    /** -1 when the descriptor does not know its length. */
    @Override
    public long getSize() {
        return descriptor.getLength();
    }

    @Override
    public void close() throws IOException {
        stream.close();
        descriptor.close();
    }
}
