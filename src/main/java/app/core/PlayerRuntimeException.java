package app.core;

import android.util.AndroidRuntimeException;

/**
 * A runtime exception carrying a message.
 */
public final class PlayerRuntimeException extends AndroidRuntimeException {
    /**
     * Creates an instance with the given message.
     *
     * @param message The detail message for this exception.
     */
    public PlayerRuntimeException(String message) {
        super(message);
    }
}
