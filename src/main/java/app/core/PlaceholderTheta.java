/*
 * Declares an empty final class that has no declared members.
 */
package app.core;

public final class PlaceholderTheta {
}
