/*
 * Returns the first of two arguments that isn't null, and throws NullPointerException when both
 * are null.
 */
package app.core;

public final class NullUtils {
    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        }
        if (second != null) {
            return second;
        }
        throw new NullPointerException("Both parameters are null");
    }
}
