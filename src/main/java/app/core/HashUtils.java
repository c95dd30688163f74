/*
 * Helpers for sizing hash tables and scrambling hash codes.
 */
package app.core;

public final class HashUtils {
    public static int tableSizeFor(int max, double C) {
        int tableMax = Math.max(max, 2);
        int f = Integer.highestOneBit(tableMax);
        // The table doubles when max exceeds its highest power of two times C. For max 12 and C
        // 0.75, f is 8 and 12 > 6, so the result is 16. If doubling overflows, the result is 1 <<
        // 30.
        if (tableMax > (int)((double) f * C)) {
            return (f <<= 1) <= 0 ? 1 << 30 : f;
        } else {
            return f;
        }
    }

    // Scrambles the bits of the hash with multiply-rotate-multiply mixing.
    public static int mixHash(int hash) {
        return (int)(((long) Integer.rotateLeft((int)((long) hash * -862048943L), 15) * 461845907L));
    }

    public static int hashOf(Object object) {
        // A null object hashes as 0 before mixing.
        return mixHash(object == null ? 0 : object.hashCode());
    }
}
