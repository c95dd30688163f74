/*
 * Declares a final class with no members and no behavior at all.
 */
package app.core;

public final class PlaceholderHolder {
}
