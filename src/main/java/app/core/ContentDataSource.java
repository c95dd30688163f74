/*
 * Streams bytes from a Uri opened through the ContentResolver as an AssetFileDescriptor. open
 * skips dataSpec.g bytes past the descriptor's start offset, computes bytesRemaining and caps it
 * by dataSpec.h. read then draws from the stream until the count reaches 0, and close releases the
 * stream and the descriptor. The base-class transfer hooks fire at initialization, at start and at
 * end. Failures surface as ContentDataSourceException with a numeric reason code.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentDataSource extends ae {
    public long bytesRemaining;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream inputStream;
    public boolean opened;
    public final ContentResolver resolver;
    public Uri uri;

    public ContentDataSource(Context context) {
        super(false);
        this.resolver = context.getContentResolver();
    }

    @Override
    public long open(hv dataSpec) throws ContentDataSourceException {
        try {
            Uri normalizeScheme = dataSpec.a.normalizeScheme();
            this.uri = normalizeScheme;
            transferInitializing(dataSpec);
            // Content Uris are opened as typed descriptors with the extra that asks for the
            // original media format. Other schemes get a plain read-only descriptor.
            if ("content".equals(normalizeScheme.getScheme())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                this.assetFileDescriptor = this.resolver.openTypedAssetFileDescriptor(normalizeScheme, "*/*", bundle);
            } else {
                this.assetFileDescriptor = this.resolver.openAssetFileDescriptor(normalizeScheme, "r");
            }
            AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
            if (assetFileDescriptor != null) {
                long length = assetFileDescriptor.getLength();
                FileInputStream fileInputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());
                this.inputStream = fileInputStream;
                // A known length shorter than dataSpec.g fails with reason 2008. An unknown length
                // (-1) passes and is checked after skipping.
                if (length == -1 || dataSpec.g <= length) {
                    long startOffset = assetFileDescriptor.getStartOffset();
                    // The start offset is added to the skip and taken off the result, so skip
                    // counts only bytes past the descriptor start. With offset 100 and dataSpec.g
                    // 50, the stream skips 150 and skip is 50.
                    long skip = fileInputStream.skip(dataSpec.g + startOffset) - startOffset;
                    if (skip == dataSpec.g) {
                        // With an unknown length, the remainder is the channel size minus its
                        // position. It becomes -1, meaning unbounded, when the size is 0.
                        if (length == -1) {
                            FileChannel channel = fileInputStream.getChannel();
                            long size = channel.size();
                            if (size == 0) {
                                this.bytesRemaining = -1L;
                            } else {
                                long position = size - channel.position();
                                this.bytesRemaining = position;
                                if (position < 0) {
                                    throw new ContentDataSourceException(null, 2008);
                                }
                            }
                        } else {
                            // With a known length, the remainder is what is left after skipping:
                            // length 1000 and skip 200 leave 800.
                            long j = length - skip;
                            this.bytesRemaining = j;
                            if (j < 0) {
                                throw new ContentDataSourceException(null, 2008);
                            }
                        }
                        // A dataSpec.h other than -1 caps the count: 800 left with h 300 gives
                        // 300, and an unbounded count becomes h. The return value is h when set,
                        // otherwise the computed count.
                        long j2 = dataSpec.h;
                        if (j2 != -1) {
                            if (this.bytesRemaining != -1) {
                                j2 = Math.min(this.bytesRemaining, j2);
                            }
                            this.bytesRemaining = j2;
                        }
                        this.opened = true;
                        transferStarted(dataSpec);
                        long j3 = dataSpec.h;
                        return j3 != -1 ? j3 : this.bytesRemaining;
                    }
                    throw new ContentDataSourceException(null, 2008);
                }
                throw new ContentDataSourceException(null, 2008);
            }
            throw new ContentDataSourceException(new IOException("Could not open file descriptor for: " + normalizeScheme), 2000);
        } catch (ContentDataSourceException e) {
            throw e;
        } catch (IOException e2) {
            // FileNotFoundException maps to reason 2005 and other IOExceptions to 2000. Already
            // wrapped exceptions are rethrown as they are.
            throw new ContentDataSourceException(e2, e2 instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws ContentDataSourceException {
        // A zero-length request returns 0 before the end check. Once bytesRemaining is 0, every
        // call returns -1.
        if (length == 0) {
            return 0;
        }
        if (this.bytesRemaining == 0) {
            return -1;
        }
        try {
            long j = this.bytesRemaining;
            // A known remaining count shrinks the request so reads stop at the limit set in open.
            // The value -1 passes the full length.
            int read = MathUtils.castNonNull(this.inputStream).read(buffer, offset, j != -1 ? (int) Math.min(j, length) : length);
            if (read == -1) {
                return -1;
            }
            if (this.bytesRemaining != -1) {
                this.bytesRemaining -= read;
            }
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new ContentDataSourceException(e, 2000);
        }
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public void close() throws ContentDataSourceException {
        // Nested finally blocks clear both fields and end the transfer even if a close throws. The
        // stream is closed before its descriptor.
        this.uri = null;
        try {
            try {
                FileInputStream fileInputStream = this.inputStream;
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                throw new ContentDataSourceException(e, 2000);
            }
        } finally {
            this.inputStream = null;
            try {
                try {
                    AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                    if (assetFileDescriptor != null) {
                        assetFileDescriptor.close();
                    }
                } catch (IOException e2) {
                    throw new ContentDataSourceException(e2, 2000);
                }
            } finally {
                this.assetFileDescriptor = null;
                // transferEnded runs only after a successful open, so each transferStarted has one
                // matching end.
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        }
    }

    /**
     * Wraps a possibly null IOException together with the reason code given to the ev base class.
     */
    public static class ContentDataSourceException extends ev {
        public ContentDataSourceException(IOException iOException, int reason) {
            super(iOException, reason);
        }
    }
}
