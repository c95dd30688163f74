/*
 * Empty final class with no members, state or behaviour.
 */
package app.core;

public final class PlaceholderB3 {
}
