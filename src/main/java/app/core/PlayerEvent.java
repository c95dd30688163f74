package app.core;

/**
 * What a stream knows of seeking: whether it can, its duration (us) and where to go for a time.
 * {@link ChannelSource} takes one as its event listener.
 */
public interface PlayerEvent {
    boolean isSeekable();

    long getDurationUs();

    SeekTargets getSeekPoints(long timeUs);

    /**
     * Where to seek to for a time.
     */
    final class SeekTargets {
        public final TimePosition position;

        public SeekTargets(TimePosition position) {
            this.position = position;
        }
    }
}
