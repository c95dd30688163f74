package app.core;

/**
 * A {@link DecodeBuffer} that also carries a timestamp.
 */
public final class TimestampedRecord extends DecodeBuffer {

    /**
     * The timestamp.
     */
    public long timestamp;

    public TimestampedRecord() {
        // Passes 1 to DecodeBuffer; timestamp stays 0 until it is set.
        super(1);
    }

}
