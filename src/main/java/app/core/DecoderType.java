package app.core;

/**
 * A player's decoder, with the value PlayerController takes for it.
 */
public enum DecoderType {
    INTELLIGENT_DECODER(0),
    HARDWARE(1),
    SOFTWARE(2);

    public final int value;

    DecoderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
