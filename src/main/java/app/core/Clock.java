package app.core;

/**
 * The time source a {@link ConditionVariable} is made with.
 */
public interface Clock {
    Clock DEFAULT = new Clock() {
    };
}
