/*
 * A media chunk that is loaded by feeding its data through a ChunkExtractor into an output holder,
 * which is set through setOutput before load. load resumes from loadPosition, so after a cancel or
 * an exception it can be called again and continues where it stopped. cancelLoad only sets a
 * volatile flag, which is checked between extractor reads.
 */
package app.core;

import java.io.IOException;

public final class ExtractorChunk extends Chunk {
    public final ChunkExtractor extractor;
    public ChunkExtractor.Holder extractorHolder;
    public volatile boolean loadCanceled;
    public long loadPosition;

    @Override
    public void cancelLoad() {
        this.loadCanceled = true;
    }

    public ExtractorChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, ChunkExtractor extractor) {
        super(dataSource, dataSpec, 2, trackFormat, trackSelectionReason, trackSelectionData, -9223372036854775807L, -9223372036854775807L);
        this.extractor = extractor;
    }

    @Override
    public void load() throws IOException {
        // The extractor is initialised only on the first attempt, so a resumed load keeps the
        // extractor's existing state.
        if (loadPosition == 0) {
            this.extractor.init(this.extractorHolder, -9223372036854775807L, -9223372036854775807L);
        }
        try {
            DataSpec subrange = dataSpec.subrange(loadPosition);
            DefaultExtractorInput input = new DefaultExtractorInput(dataSource, subrange.position, this.dataSource.open(subrange));
            try {
                while (!loadCanceled && extractor.read(input)) {
                }
            } finally {
                // Runs in finally so progress is recorded even when a read throws. For example, a
                // dataSpec at 1000 with input stopped at 1500 gives loadPosition 500, and the next
                // load opens subrange(500).
                loadPosition = input.getPosition() - dataSpec.position;
            }
        } finally {
            DataSourceUtil.closeQuietly(dataSource);
        }
    }

    public void setOutput(ChunkExtractor.Holder extractorOutput) {
        this.extractorHolder = extractorOutput;
    }
}
