/*
 * Declares a single clear() method that takes no arguments and returns nothing.
 */
package app.core;

public interface Clearable {
    void clear();
}
