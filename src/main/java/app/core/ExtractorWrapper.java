/*
 * Adapts a set of candidate extractors to the MediaLoader interface. init wraps the data source in
 * an input at the given position. On the first call it chooses an extractor, either the only
 * candidate or the first one whose sniff accepts the stream, and initializes it with the output.
 * read, seek and cancel forward to the chosen extractor, and getBufferedPosition reads the current
 * input. release drops both, so the next init chooses again.
 */
package app.core;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ExtractorWrapper implements MediaLoader {
    public final ExtractorFactory2 extractorsFactory;
    public Extractor extractor;
    public ExtractorInput input;

    public ExtractorWrapper(ExtractorFactory2 extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public void init(DataReader dataSource, Uri responseUri, Map<String, List<String>> responseHeaders,
                     long position, long length, ExtractorOutput extractorOutput) throws IOException {
        long bytesRead = position;
        ExtractorInput defaultInput = new DefaultExtractorInput(dataSource, bytesRead, length);
        input = defaultInput;
        // Once an extractor is chosen, later init calls only replace the input, for example when
        // reading resumes at a new position, and skip both sniffing and extractor.init.
        if (extractor != null) {
            return;
        }
        Extractor[] extractors = extractorsFactory.getExtractors(responseUri, responseHeaders);
        // A single candidate is used without sniffing.
        if (extractors.length == 1) {
            extractor = extractors[0];
        } else {
            for (Extractor extractor : extractors) {
                try {
                    if (extractor.sniff(defaultInput)) {
                        this.extractor = extractor;
                        break;
                    }
                } catch (EOFException e) {
                    // Input ended while sniffing; try the next extractor.
                } finally {
                    // Unless an extractor has been chosen, sniffing must have only peeked and left
                    // the read position at the start. resetPeekPosition rewinds the peeks so the
                    // next candidate sees the stream from the start.
                    Assertions.checkState(this.extractor != null || defaultInput.getPosition() == bytesRead);
                    defaultInput.resetPeekPosition();
                }
            }
            // When no candidate accepts the stream, init fails with a message that lists every
            // candidate tried.
            if (this.extractor == null) {
                throw new UnrecognizedFormatException(
                        "None of the available extractors ("
                                + MathUtils.arrayToString(extractors)
                                + ") could read the stream.",
                        Assertions.checkNotNull(responseUri));
            }
        }
        extractor.init(extractorOutput);
    }

    @Override
    public void release() {
        Extractor extractor = this.extractor;
        if (extractor != null) {
            extractor.release();
            this.extractor = null;
        }
        input = null;
    }

    @Override
    public void seek(long position, long timeUs) {
        Assertions.checkNotNull(extractor).seek(position, timeUs);
    }

    @Override
    public int read(PositionHolder positionHolder) throws IOException {
        return Assertions.checkNotNull(extractor).read(Assertions.checkNotNull(input), positionHolder);
    }

    @Override
    public long getBufferedPosition() {
        ExtractorInput input = this.input;
        // Returns -1 when there is no input, which is before init or after release.
        return input != null ? input.getPosition() : -1L;
    }

    @Override
    public void cancel() {
        Extractor extractor = this.extractor;
        // Only extractors that implement CancellableExtractor react to cancel; any other kind is
        // left running.
        if (extractor instanceof CancellableExtractor) {
            ((CancellableExtractor) extractor).cancel();
        }
    }
}
